/*
 * Holds two corner points as ints; the float constructor truncates each toward zero, so 2.7
 * becomes 2 and -2.7 becomes -2.
 */
package archery.structs;

public class Rect {

    // Basic rectangle object

    public int x1, y1, x2, y2;

    public Rect(){

    }

    public Rect(int x1, int y1, int x2, int y2){
        define(x1, y1, x2, y2);
    }

    public Rect(float x1, float y1, float x2, float y2){
        define((int)x1, (int)y1, (int)x2, (int)y2);
    }

    public void define(int x1, int y1, int x2, int y2){
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }


}

/*
 * Runs a fixed pool of splinter particles kept in one flat float array, with setSize slots per
 * splinter. addSplinters fills slots from the start with a burst. tick moves each live splinter
 * under gravity and horizontal drag and fades it, and render draws every splinter whose life is
 * still above zero.
 */
package archery.particles;

import archery.global.Functions;
import archery.global.Global;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Splinters {

    float g = -0.2f;
    final byte img = 0;
    final byte x = 1;
    final byte y = 2;
    final byte vx = 3;
    final byte vy = 4;
    final byte rotation = 5;
    final byte a = 6;
    final byte da = 7;
    final byte life = 8;
    final byte drag = 9;

    int size = 0;

    byte setSize = 10;

    public TextureRegion[] images;
    public float[] values;

    int originX, originY, width, height;

    public Splinters(int max){
        images = Global.images.splinters;
        values = new float[max*setSize];

        size = max;


        originX = images[0].getRegionWidth()/2;
        originY = images[0].getRegionHeight()/2;
        width = images[0].getRegionWidth();
        height = images[0].getRegionHeight();


    }

    /**
     * Always refills slots from 0 upward, overwriting splinters still in flight there; a number
     * above the pool size is capped at size.
     */
    public void addSplinters(float x, float y, float number, float speed){

        float angle = 3.14f;

        for(int i = 0; i < Math.min(number, size); i++){

            setProperty(i, this.x, x);
            setProperty(i, this.y, y);

            // Math.random is in [0,1), so dir lies in (3.04, 3.24], a spread of 0.2 around angle.
            float dir = (float)(angle + Math.random() * -0.2 + 0.1);

            setProperty(i,vx, Functions.lengthDirX(speed,dir ));
            setProperty(i,vy, Functions.lengthDirY(speed, dir));

            setProperty(i,rotation, Functions.pointDirection(0, 0, Functions.lengthDirX(speed,dir), Functions.lengthDirY(speed, dir)));

            setProperty(i,a, 1);
            setProperty(i,da, -0.01f);
            // life counts down by tickSpeed; at tickSpeed 1 a splinter lives 50 ticks while its
            // alpha falls from 1 to 0.5.
            setProperty(i,life, 50);
            // Drag falls between 0.02 and 0.05: at tickSpeed 1 and drag 0.03, a vx of 10 becomes
            // 9.7 after one tick.
            setProperty(i,drag, 0.02f + (float)Math.random() * 0.03f);

        }
    }

    public void tick(float tickSpeed) {

        for (int i = 0; i < size; i++) {

            if (getProperty(i,life) > 0) {

                setProperty(i,x, getProperty(i,x) + getProperty(i,vx) * tickSpeed);
                setProperty(i,y,getProperty(i,y) + getProperty(i,vy) * tickSpeed);
                setProperty(i,a,getProperty(i,a) + getProperty(i,da) * tickSpeed);
                setProperty(i,life,getProperty(i,life) - tickSpeed);

                // Gravity only changes vy; at tickSpeed 1 vy drops by 0.2 each tick.
                setProperty(i,vy,getProperty(i,vy) + g * tickSpeed);

                setProperty(i,vx,getProperty(i,vx) * (1 - getProperty(i,drag) * tickSpeed));

            }


        }
    }

    public void render(SpriteBatch batch){

        for(int i = 0; i < size; i++){

            if(getProperty(i,life) > 0){

                batch.setColor(1, 1, 1, getProperty(i,a));

                // The img slot is rounded to the nearest index by adding 0.5 before the cast. This
                // class never writes it, so it reads 0 unless values is set from outside. Each
                // splinter is drawn at half size about its centre, using the size of images[0].
                batch.draw(images[(int) (getProperty(i,this.img) + 0.5f)], getProperty(i,this.x), getProperty(i,this.y), originX, originY, width, height, 0.5f, 0.5f, getProperty(i,rotation));

            }

        }
        // Restores opaque white so the last splinter's alpha does not tint later draws on the same
        // batch.
        batch.setColor(1, 1, 1, 1);
    }

    /**
     * Slot p of splinter id sits at id*10+p, so splinter 3's vy is at 34; an id of size or more
     * throws ArrayIndexOutOfBoundsException.
     */
    public float getProperty(int id, byte property){

        return values[id * setSize + property];

    }

    public void setProperty(int id, byte property, float value){

        values[id * setSize + property] = value;

    }
}

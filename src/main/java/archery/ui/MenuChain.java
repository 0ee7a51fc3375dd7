/*
 * Swings a menu chain entity like a pendulum. Each tick moves its angle back and forth within
 * ±maxDeviation, easing near the ends. It then shifts the four attached buttons sideways by
 * growing multiples of that angle.
 */
package archery.ui;

import archery.entities.Button;
import archery.entities.Entity;
import archery.global.Global;

import com.badlogic.gdx.graphics.Color;

public class MenuChain extends Entity {

    public int[] buttons = new int[4];


    float angle = 0, maxDeviation = 2f, perStepNormal = 0.04f, perStepAgitated = 0.04f;
    float dir = 1;

    public MenuChain(int x, int y){
        super(Global.images.menu_chain, x, y);
    }

    public MenuChain(){
        this((int) Global.camera.position.x, (int) Global.cameraManager.y2 + 90);

        buttons[0] = 14; buttons[1] = 14; buttons[2] = 14; buttons[3] = 14;

        xoffset = image.getRegionWidth()/2;
        yoffset = image.getRegionHeight();

    }

    public Button getButtonObject(int id){

        return Global.buttonManager.getButton(id);

    }

    @Override
    public void tick(float tickSpeed){

        // diff is measured before the clamp. When the angle overshoots, it is pinned to the limit,
        // and dir reverses only if it still points outward.
        float diff = Math.abs(angle) - maxDeviation;

        if(diff > 0) {
            angle = Math.signum(angle) * maxDeviation;

            if(sameSign(angle, dir))
                dir = -dir;
        }

        // Within 0.3 of the limit the step shrinks. At |angle| 1.8, diff -0.2 gives a factor of
        // 0.66 and a step of 0.0264; at the limit it hits the 0.1 floor, a step of 0.004.
        if(diff > -0.3f)
            angle += dir * perStepNormal * Math.max(Math.abs(diff)*3.3f, 0.1f);
        else
            angle += dir * perStepNormal;

        rotation = angle;
        swingButtons();
    }

    public void swingButtons(){

        // Lower buttons swing further: at angle 2 they sit 8, 12, 17 and 22 units right of x.
        getButtonObject(buttons[0]).x = x + angle*4;
        getButtonObject(buttons[1]).x  = x + angle*6;
        getButtonObject(buttons[2]).x  = x + angle*8.5f;
        getButtonObject(buttons[3]).x  = x + angle*11;

    }

    /**
     * Zero counts as non-positive, so sameSign(0, -1) is true and sameSign(0, 1) is false.
     */
    public boolean sameSign(float first, float second){

        boolean result = true;

        if(first > 0){

            if(second > 0)
                result = true;
            else
                result = false;

        }else{

            if(second < 0)
                result = true;
            else
                result = false;

        }

        return result;
    }

    public void showDebug(){

        int ypos = 0;

        Global.fonts.font32.setColor(Color.BLACK);

        // Lists the buttons with ids 0 to 2, one line each, stacked 40 units apart starting 200
        // below the chain.
        for (int i = 0; i < 3; i++){

            Global.fonts.font32.draw(Global.batch, "" + i + ": " + getButtonObject(i).x + ", " + getButtonObject(i).y +  " :-  " + (getButtonObject(i).active ? "active" : "Inactive!"), x - 100, y - 200 - ypos);
            ypos += 40;
        }

    }
}

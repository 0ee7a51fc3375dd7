/*
 * Wraps a libGDX ParticleEffect. Each constructor loads an effect file, places the first emitter
 * and starts it. render then advances the effect by the frame time and draws it, and restarts a
 * finished effect only when continuous is set.
 */
package archery.particles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MyParticles {

    public boolean continuous;
    public ParticleEffect pe = new ParticleEffect();

    public MyParticles(){

        pe.load(Gdx.files.internal("particles/dust_part_cont.part"), Gdx.files.internal("particles"));

        pe.getEmitters().first().setPosition(1000, 0);

        pe.start();

    }

    public MyParticles(String effect, String image){

        pe.load(Gdx.files.internal(effect), Gdx.files.internal(image));
        pe.getEmitters().first().setPosition(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2);

        pe.start();
    }

    public void setPosition(float x, float y){

        pe.getEmitters().first().setPosition(x, y);

    }


    public void render(SpriteBatch batch){

        pe.update(Gdx.graphics.getDeltaTime());
        pe.draw(batch);

        // A finished effect stays finished unless continuous is true, in which case reset starts
        // it over from its initial state.
        if(pe.isComplete()) {

            System.out.println("reaching here " + pe.isComplete());
            if(continuous)
                pe.reset();

        }

    }
}

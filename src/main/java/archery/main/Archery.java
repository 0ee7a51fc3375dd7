/*
 * libGDX entry point that keeps the platform bridge in the static aoi field and delegates setup,
 * per-frame updates and resizing to Global.
 */
package archery.main;

import archery.global.Global;
import archery.interfaces.AndroidOnlyInterface;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Archery extends ApplicationAdapter {

    public static AndroidOnlyInterface aoi;

    /**
     * Used where no platform bridge exists; aoi stays null, so callers must check it before use.
     */
    public Archery() {
        aoi =null;
    }

    public Archery(AndroidOnlyInterface aoi) {
        Archery.aoi = aoi;
    }

    @Override
    public void create() {
        Global.initializeUptoSplash();
    }

    @Override
    public void render() {
        // Each frame updates game state first, then clears the screen and draws sprites before
        // filled shapes, both with the camera's combined matrix.
        Global.tick();

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        Global.batch.begin();
        Global.batch.setProjectionMatrix(Global.camera.combined);
        Global.render(Global.batch);
        Global.batch.end();

        Global.shape.begin(ShapeRenderer.ShapeType.Filled);

        Global.shape.setProjectionMatrix(Global.camera.combined);
        Global.render(Global.shape);
        Global.shape.end();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void resume() {
        // Reapplies the current screen size before Global.onResume runs.
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Global.onResume();
    }

    @Override
    public void resize(int width, int height) {
        Global.resize(width,height);
    }
}

package archery.entities;

import archery.global.Global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * Tracks the camera's target zoom and the world-space corners of the visible area.
 */
public class CameraManager
{
    public float tz; //this is the target zoom for the camera
    public float tz_; //this is the lower bound for tz
    public float _tz; //this is the upper bound for tz
    public float zv;
    
    public float x1, y1, x2, y2; // The corner coordinates of the current viewport in world space
    public boolean isZooming; // Whether the camera zoom currently differs from the target zoom
    
    public CameraManager() {
        this.tz = 1.0f;
        this.tz_ = 0.8f;
        this._tz = 1.8f;
        this.zv = 0.002f;
        refreshCoordinates();
    }
    
    public void tick(final float delta) {
        // Corners are recomputed only while the camera zoom differs from tz. Other camera changes
        // need a direct refreshCoordinates call.
        if (Global.camera.zoom != this.tz) {
            this.isZooming = true;
            refreshCoordinates();
        }
        else {
            this.isZooming = false;
        }
    }
    
    //clamps the zoom of our camera.
    public void clampZoom() {
        // Keeps tz within [0.8, 1.8].
        this.tz = Math.max(this.tz_, Math.min(this.tz, this._tz));
    }

    //changes tz based on the passed parameter and clamps it
    public void setZoom(float zoom) {
        this.tz = zoom;
        clampZoom();
    }
    
    //sets the target zoom and resets the camera zoom to 1
    public void setZoomInstant(float zoom) {
        setZoom(zoom);
        // The camera zoom itself is set to 1.0 rather than to the requested value. tz keeps the
        // clamped request.
        Global.camera.zoom = 1.0f;
        refreshCoordinates();
    }
    
    //Sets the new viewport size and evaluates the zoom scale so that we can always see the same amount regardless of device
    public void setScreenSize(int width, int height) {
        // 1280x800 is the reference size and the larger ratio wins. 1920x1080 gives max(1.5, 1.35)
        // = 1.5, and 2560x1600 gives 2.0, clamped to 1.8.
        this.tz = Math.max(width/1280f, height/800f);
        clampZoom();
    }
    
    //Evaluates the zoom scale from the given world width
    public void setWorldWidth(int width) {
        // This is not clamped: 1600 gives 1.25, and 3200 gives 2.5, above the 1.8 cap.
        this.tz = width/1280f;
    }
    
    public void refreshCoordinates() {
        Vector2 scrStart = new Vector2(0,Gdx.graphics.getHeight());
        Vector2 scrEnd = new Vector2(Gdx.graphics.getWidth(), 0);
        // Screen (0, height) is the bottom-left pixel and (width, 0) the top-right, so x1,y1 and
        // x2,y2 become the world bottom-left and top-right corners.
        Global.viewport.unproject(scrStart);
        Global.viewport.unproject(scrEnd);
        this.x1 = scrStart.x;
        this.y1 = scrStart.y;
        this.x2 = scrEnd.x;
        this.y2 = scrEnd.y;
        // screenDimensions is the visible area with its bottom edge raised by 40 and widened by
        // 100 on the right and top.
        Global.screenDimensions.define((int) this.x1, (int) this.y1 + 40, (int) this.x2 + 100, (int) this.y2 + 100);
    }
    
    public void drawFontCameraOffset(SpriteBatch batch, BitmapFont font, float posx, float posy, String text) {
        font.draw(batch, text, Global.camera.position.x + posx, Global.camera.position.y + posy);
    }
}

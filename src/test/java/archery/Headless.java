package archery;

import archery.entities.Button;
import archery.global.Constants;
import archery.global.Global;
import archery.main.Archery;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;

/**
 * Test harness: libGDX's headless backend, a stand-in GL that draws nothing, a 1280x800 screen
 * at a fixed 1/60 s frame, and a pointer that the test sets. Frames run as the backend runs them.
 */
public final class Headless {

    public static Archery game;
    private static File saves;
    private static float pointerX, pointerY;

    private Headless() {
    }

    /** Starts the game as a new process would; keepSaves reads what the last start saved. */
    public static void start(boolean keepSaves) throws Exception {
        if (saves == null || !keepSaves) saves = Files.createTempDirectory("archery-saves").toFile();
        final File dir = saves;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1; // the test drives the frames
        new HeadlessApplication(new ApplicationAdapter() { }, config) {
            @Override
            public Preferences getPreferences(String name) {
                return new HeadlessPreferences(new HeadlessFileHandle(new File(dir, name), FileType.Absolute));
            }
        };
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    // Shaders compile and programs link; objects get a handle; nothing is drawn.
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                            && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
                        ((IntBuffer) args[2]).put(0, 1);
                    if (method.getReturnType() == int.class) return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
                    if (method.getReturnType() == boolean.class) return false;
                    return method.getReturnType() == String.class ? "" : null;
                });
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return Constants.WORLDWIDTH; }
            @Override public int getHeight() { return Constants.WORLDHEIGHT; }
            @Override public int getBackBufferWidth() { return Constants.WORLDWIDTH; }
            @Override public int getBackBufferHeight() { return Constants.WORLDHEIGHT; }
            @Override public float getDeltaTime() { return 1 / 60f; }
        };
        Gdx.input = new MockInput() {
            @Override public int getX() { return (int) pointerX; }
            @Override public int getY() { return (int) (Constants.WORLDHEIGHT - pointerY); }
        };
        // Global's statics as a new process has them
        Global.gameInitialized = 0;
        Global.room = Constants.ROOM_SPLASH;
        game = new Archery();
        game.create();
    }

    /** Starts the game and plays the splash through to the main menu. */
    public static void startToMenu(boolean keepSaves) throws Exception {
        start(keepSaves);
        for (int i = 0; i < 2000 && Global.room != Constants.ROOM_MENU; i++) frames(1);
    }

    public static void frames(int count) {
        for (int i = 0; i < count; i++) game.render();
    }

    /** Touches down at a world point, as the backend delivers a touch. */
    public static void touchDown(float x, float y) {
        pointerX = x;
        pointerY = y;
        Global.input.touchDown((int) x, (int) (Constants.WORLDHEIGHT - y), 0, 0);
    }

    /** Moves a held touch, one frame per step, to a world point. */
    public static void dragTo(float x, float y, int steps) {
        float x0 = pointerX, y0 = pointerY;
        for (int i = 1; i <= steps; i++) {
            pointerX = x0 + (x - x0) * i / steps;
            pointerY = y0 + (y - y0) * i / steps;
            frames(1);
        }
    }

    public static void touchUp() {
        Global.input.touchUp((int) pointerX, (int) (Constants.WORLDHEIGHT - pointerY), 0, 0);
    }

    public static Button button(String name) {
        int index = Global.buttonManager.getIndexByName(name);
        return index < 0 || !Global.buttonManager.list[index].active ? null : Global.buttonManager.list[index];
    }

    /** Taps the named button where it is drawn and waits until the press has registered. */
    public static void tap(String name) {
        Button b = button(name);
        if (b == null) throw new AssertionError("no active button " + name);
        touchDown(b.x, b.y);
        frames(1);
        touchUp();
        frames(25);
    }

    public static void back() {
        Global.input.keyDown(Keys.BACK);
        frames(1);
    }

    /** Waits for the bow, pulls from a world point left of it, releases and waits for the shot to end. */
    public static void shoot(float x, float y) {
        for (int i = 0; i < 600 && Global.gameManager.state != 4; i++) frames(1);
        touchDown(x, y);
        frames(6);
        touchUp();
        frames(2);
        for (int i = 0; i < 600 && Global.gameManager.state == 0; i++) frames(1);
    }
}

/*
 * Drives the menu's corner controls: a settings button whose popup slides up holding sound, music
 * and about buttons, and a help button that opens a growing balloon. reset must run before tick or
 * render, since it reads the camera bounds, lays out every position and registers the buttons with
 * Global.buttonManager. listenText takes click names and flips the shared settingsOn and balloonOn
 * state. tick eases the popup and the balloon scale, and render draws popup, buttons, highlights,
 * balloon and overlay in that order.
 */
package archery.ui;

import archery.entities.Button;
import archery.global.Constants;
import archery.global.Global;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MenuExtraButtons {

    public boolean settingsOn;
    int but_sound, but_music, but_share, but_games, but_about, but_help, but_settings;

    float settings_x, settings_y, help_x, help_y, buttonsLowerLimit, popupFinalPosition, overlay_x, overlay_y, balloon_about_x, balloon_about_y, balloon_help_x, balloon_help_y ;

    float highlight_sound_x = 0, highlight_sound_y = 0;
    float highlight_music_x = 0, highlight_music_y = 0;
    float highlight_settings_x = 0, highlight_settings_y = 0;

    /**
     * Index 0 belongs to the settings popup and index 1 to the help popup; only index 0 is drawn
     * and animated here.
     */
    float[] popup_x1, popup_y1, popup_height;
    TextureRegion[] popupImage;


    float balloonScale = 0;
    byte balloonOn = -1;
    TextureRegion buttonOverlay = null;
    byte BALLOON_ABOUT = 0, BALLOON_HELP = 1, BALLOON_NONE = -1;

    String blockingButtonText = "";

    /**
     * Distances from the popup's top edge down to the sound, music and about buttons, in that
     * order.
     */
    float[] popupButtonDistances = new float[]{58, 148, 242};



    /**
     * Indexes into menu_settings_buttons, which holds the ids buttonManager returned for those
     * three buttons.
     */
    byte MENU_SETTINGS_SOUND = 0, MENU_SETTINGS_MUSIC = 1, MENU_SETTINGS_ABOUT = 2;
    int[] menu_settings_buttons = new int[3];


    public MenuExtraButtons(){
        initialize();
    }

    public void initialize(){

        popupImage = new TextureRegion[2];
        popupImage[0] = Global.images.menu_button_popup02;
        popupImage[1] = Global.images.menu_button_popup01;


        popup_x1 = new float[popupImage.length];
        popup_y1 = new float[popupImage.length];
        popup_height = new float[popupImage.length];

        for(int i = 0; i < popupImage.length; i++){

            popup_height[i] = popupImage[i].getRegionHeight();

        }


    }

    public void assignButtonOverlay(TextureRegion overlay, float x, float y){
        buttonOverlay = overlay;

        overlay_x = x;
        overlay_y = y;
    }

    public void cancelButtonOverlay(){
        // Clears the overlay; drawOverlay skips a null image.
        assignButtonOverlay(null, -10000, 0);
    }

    public void reset(){

        buttonOverlay = null;
        balloonOn = BALLOON_NONE;

        // Both corner buttons sit on the camera's bottom edge, 50 units in from the left and
        // right; the help button is laid out with the settings image's size.
        buttonsLowerLimit = Global.cameraManager.y1;

        settings_x = Global.cameraManager.x1 +  Global.images.button_menu_settings00.getRegionWidth()/2 + 50;
        settings_y = buttonsLowerLimit + Global.images.button_menu_settings00.getRegionHeight()/2;


        help_x = Global.cameraManager.x2 -  Global.images.button_menu_settings00.getRegionWidth()/2 - 50;
        help_y = buttonsLowerLimit + Global.images.button_menu_settings00.getRegionHeight()/2;

        popup_x1[0] = settings_x - popupImage[0].getRegionWidth()/2;
        popup_x1[1] = help_x - popupImage[1].getRegionWidth()/2;

        // The popup's bottom settles 20 units below the top of the settings button. It starts with
        // its top at that height and rises by its own height. For a settings button 100 high on y1
        // 0, the final position is 80, and a popup 300 high starts with its bottom at -220.
        popupFinalPosition = settings_y + Global.images.button_menu_settings00.getRegionHeight()/2 - 20;
        for(int i = 0; i < popupImage.length; i++){
            popup_y1[i] = popupFinalPosition - popupImage[i].getRegionHeight();
        }

        balloon_about_x = popup_x1[0] + popupImage[0].getRegionWidth() - 10;
        balloon_about_y = help_y + Global.images.button_menu_settings00.getRegionHeight()/2  + 65;
        // The help balloon is scaled about its right edge, which sits 5 units right of help_x, so
        // it grows leftward.
        balloon_help_x = help_x - Global.images.menu_help.getRegionWidth() + 5;
        balloon_help_y = help_y + Global.images.button_menu_settings00.getRegionHeight()/2 - 12;

        highlight_settings_x = settings_x -  Global.images.button_menu_settings00.getRegionWidth()/2;
        highlight_settings_y = settings_y - Global.images.button_menu_settings00.getRegionHeight()/2;

        cancelButtonOverlay();


        // Registers the buttons using the popup positions just computed, so it must follow them.
        placeInitialButtons();

    }




    public void tick(float tickspeed){

        if(balloonOn >= 0){

            // Each call closes 15% of the gap to full size, giving 0, 0.15, 0.2775 and so on, then
            // snaps to 1 once past 0.998.
            if(balloonScale < 0.998){
                // grow balloon
                balloonScale += (1 - balloonScale) * 0.15f;
            }else{
                // Set balloon size to max
                balloonScale = 1;
            }

        }


        updatePopupButtonPositions();

    }

    void updatePopupButtonPositions(){

        // Moves the popup's bottom 10% of the remaining distance per call and drags its three
        // buttons along. Once within one unit it snaps, and the buttons keep their last eased
        // place.
        if(Math.abs(popup_y1[0] - popupFinalPosition) > 1){
            popup_y1[0] += (popupFinalPosition - popup_y1[0]) * 0.1f;

            float popup_top = popup_y1[0] + popupImage[0].getRegionHeight();

            for(int i = 0; i < 3; i++){
                Global.buttonManager.getButton(menu_settings_buttons[i]).setPositionY(popup_top - popupButtonDistances[i]);
            }

        }else{
            popup_y1[0] = popupFinalPosition;
        }




    }

    public void render(SpriteBatch batch){

        // Menu Popup
        if(settingsOn) {
            for(int i = 0; i < 1; i++) {
                batch.draw(popupImage[i], popup_x1[i], popup_y1[i]);

            }
        }

        // The popup is drawn before the buttons so they appear on top of it.
        Global.buttonManager.renderManual(batch);

        if(settingsOn) {

            drawSoundHighlights(batch);

            // The settings button is drawn again over itself, in its pressed image while the popup
            // is open.
            batch.draw(Global.images.button_menu_settings01, highlight_settings_x, highlight_settings_y);

        }else{
            batch.draw(Global.images.button_menu_settings00, highlight_settings_x, highlight_settings_y);

        }


        // Balloons
        drawBalloons(batch);

        // Overlays
        drawOverlay(batch);

    }

    /**
     * Called last in render, so the pressed image of the about or help button covers everything
     * else.
     */
    void drawOverlay(SpriteBatch batch){
        if(buttonOverlay != null) {
            batch.draw(buttonOverlay, overlay_x, overlay_y);

        }

    }

    public void drawBalloons(SpriteBatch batch){
        if(balloonOn != BALLOON_NONE){

            if( balloonOn == BALLOON_ABOUT) {
                drawBalloon(batch, Global.images.menu_about, balloon_about_x, balloon_about_y, 0, 0);
            }
            else if( balloonOn == BALLOON_HELP)
                drawBalloon(batch, Global.images.menu_help, balloon_help_x, balloon_help_y, Global.images.menu_help.getRegionWidth(), 0);

        }
    }

    /**
     * libGDX scales about the origin given by xoffset and yoffset, so the about balloon grows from
     * its lower-left corner and the help balloon from its lower-right.
     */
    public void drawBalloon(SpriteBatch batch, TextureRegion image, float x, float y, float xoffset, float yoffset){

        batch.draw(image, x, y, xoffset, yoffset, image.getRegionWidth(), image.getRegionHeight(), balloonScale, balloonScale, 0);

    }

    public void placeInitialButtons(){

        but_settings = Global.buttonManager.addButton("menu_settings", Global.images.button_menu_settings00, Global.images.button_menu_settings01, (int) settings_x,(int) settings_y);

        but_help = Global.buttonManager.addButton("menu_help", Global.images.button_menu_help00, Global.images.button_menu_help01, (int)help_x, (int)help_y);

        // Popup buttons are centred on the popup and placed against its hidden start;
        // updatePopupButtonPositions carries them along as it rises.
        float popup_top = popup_y1[0] + popupImage[0].getRegionHeight();

        float butPos_x = popup_x1[0] + popupImage[0].getRegionWidth()/2;

        menu_settings_buttons[MENU_SETTINGS_SOUND] = Global.buttonManager.addButton("menu_sound", Global.images.button_menu_sound00, Global.images.button_menu_sound01, (int)butPos_x, (int)(popup_top - popupButtonDistances[0]));
        menu_settings_buttons[MENU_SETTINGS_MUSIC] = Global.buttonManager.addButton("menu_music", Global.images.button_menu_music00, Global.images.button_menu_music01, (int)butPos_x, (int)(popup_top - popupButtonDistances[1]));
        menu_settings_buttons[MENU_SETTINGS_ABOUT] = Global.buttonManager.addButton("menu_about", Global.images.button_menu_about00, Global.images.button_menu_about01, (int)butPos_x, (int)(popup_top - popupButtonDistances[2]));


        // The three popup buttons start deactivated until the settings button opens the popup.
        destroySettingsPopup();

    }

    void drawSoundHighlights(SpriteBatch batch){
        // The pressed image over a switched-off sound or music button marks it as off. Positions
        // are recomputed each frame because the buttons slide with the popup.
        if(!Global.soundOn || !Global.musicOn) {
            updateHighlightButtons();


            if (!Global.soundOn)
                batch.draw(Global.images.button_menu_sound01, highlight_sound_x, highlight_sound_y);

            if (!Global.musicOn)
                batch.draw(Global.images.button_menu_music01, highlight_music_x, highlight_music_y);
        }

    }

    void updateHighlightButtons(){
        // Button x and y are taken as the centre, so half the image size is subtracted to get the
        // lower-left corner.
        highlight_sound_x = Global.buttonManager.getButton(menu_settings_buttons[MENU_SETTINGS_SOUND]).x - Global.images.button_menu_sound01.getRegionWidth()/2;
        highlight_sound_y = Global.buttonManager.getButton(menu_settings_buttons[MENU_SETTINGS_SOUND]).y - Global.images.button_menu_sound01.getRegionHeight()/2;

        highlight_music_x = Global.buttonManager.getButton(menu_settings_buttons[MENU_SETTINGS_MUSIC]).x - Global.images.button_menu_music01.getRegionWidth()/2;
        highlight_music_y = Global.buttonManager.getButton(menu_settings_buttons[MENU_SETTINGS_MUSIC]).y - Global.images.button_menu_music01.getRegionHeight()/2;

    }

    /**
     * Returns true when the click is handled here, false to let the caller act on it.
     */
    public boolean listenText(String buttonName){

        boolean taken = true;


        switch (buttonName) {

            case ("menu_games"):

                activateBalloon(BALLOON_NONE);


                break;
            case ("menu_settings"):

                activateBalloon(BALLOON_NONE);

                settingsOn = !settingsOn;

                if(settingsOn)
                    createSettingsPopup();
                else
                    destroySettingsPopup();

                break;

            case ("menu_help"):

                if (balloonOn == BALLOON_HELP) {
                    activateBalloon(BALLOON_NONE);
                } else {
                    activateBalloon(BALLOON_HELP);

                }

                // Opening help closes the settings popup, while about leaves it open.
                destroySettingsPopup();

                break;

            case ("menu_about"):

                if (balloonOn == BALLOON_ABOUT)
                    activateBalloon(BALLOON_NONE);
                else
                    activateBalloon(BALLOON_ABOUT);

                break;

            case ("menu_music"):

                Global.musicOn = !Global.musicOn;
                // Turning music back on restarts the menu track.
                if (!Global.musicOn)
                    Global.sounds.stopAllMusic();
                else
                    Global.sounds.playMusic(Constants.SND_BGM_MENU);

                activateBalloon(BALLOON_NONE);


                break;

            case ("menu_sound"):

                Global.soundOn = !Global.soundOn;

                activateBalloon(BALLOON_NONE);


                break;


            case ("back_button"):
                // Back closes whatever is open; with nothing open, it is passed on to the caller.
                if(settingsOn || balloonOn != BALLOON_NONE){
                    destroySettingsPopup();

                    activateBalloon(BALLOON_NONE);
                }
                else
                    taken = false;

                break;

            default:

                // While a balloon is showing, any other click is reported as handled.
                if(balloonOn < 0)
                    taken = false;


        }

        return taken;

    }

    void createSettingsPopup(){



        settingsOn = true;

        // Every opening puts the popup back at its hidden start, so the slide replays.
        for(int i = 0; i < popupImage.length; i++){
            popup_y1[i] = popupFinalPosition - popupImage[i].getRegionHeight();
        }


        for(int i = 0; i < 3; i++)
            Global.buttonManager.activateButton(menu_settings_buttons[i]);

    }

    void destroySettingsPopup(){
        // The popup's position is left as it is; render just stops drawing it while settingsOn is
        // false.
        settingsOn = false;

        for(int i = 0; i < 3; i++)
            Global.buttonManager.deactivateButton(menu_settings_buttons[i]);


    }

    void activateBalloon(byte balloon){
        balloonOn = balloon;
        // Each change restarts the balloon at scale 0 so tick grows it again.
        balloonScale = 0;

        if(balloonOn == BALLOON_ABOUT){
            Button but = Global.buttonManager.getButton(Global.buttonManager.getIndexByName("menu_about"));

            if(but != null) {
                // The pressed image goes at the button's position plus its lower bound offsets,
                // and the four mode buttons stop responding while the balloon shows. If the lookup
                // returns null, neither happens.
                assignButtonOverlay(Global.images.button_menu_about01, but.x + but.boundOffsets.x1, but.y + but.boundOffsets.y1);
                changeClickableModeButtons(false);
            }
        }
        else if(balloonOn == BALLOON_HELP){
            Button but = Global.buttonManager.getButton(Global.buttonManager.getIndexByName("menu_help"));

            if(but != null) {
                assignButtonOverlay(Global.images.button_menu_help01, but.x + but.boundOffsets.x1, but.y + but.boundOffsets.y1);
                changeClickableModeButtons(false);

            }

        }else{
            // Closing any balloon makes the mode buttons clickable again and removes the overlay.
            changeClickableModeButtons(true);
            cancelButtonOverlay();

        }

    }

    void changeClickableModeButtons(boolean clickable){


        Global.buttonManager.setClickable("normalMode", clickable);
        Global.buttonManager.setClickable("endlessMode", clickable);
        Global.buttonManager.setClickable("challengeMode", clickable);
        Global.buttonManager.setClickable("spinnerMode", clickable);


    }

    void unblockButtons(){

        blockingButtonText = "";

    }
}

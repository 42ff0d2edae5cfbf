package app.ads;

/**
 * Ad settings of the app. The display cutout is null until recorded; "" records no cutout.
 */
public class AppSettingsImpl {

    private String displayCutout;

    public synchronized String getDisplayCutout() {
        return displayCutout;
    }

    public synchronized void setDisplayCutout(String displayCutout) {
        this.displayCutout = displayCutout;
    }
}

// Stand-in for the app updater library (packages update, model, listener; not served by any
// registry): only the members this app calls.
package model;

/** The look of the update dialog. The stand-in has one look, a plain alert dialog, for every type. */
public class UiConfig {

    private String uiType;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}

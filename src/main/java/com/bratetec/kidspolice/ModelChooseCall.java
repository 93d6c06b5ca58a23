package com.bratetec.kidspolice;

/**
 * One call reason row of ChooseCall: its icon, its title on screen and its id, which becomes the
 * call type.
 */
public class ModelChooseCall {
    private int icon;
    private String titel;
    private String id;

    public ModelChooseCall(int icon, String titel, String id) {
        this.icon = icon;
        this.titel = titel;
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitel() {
        return titel;
    }

    public String getId() {
        return id;
    }
}

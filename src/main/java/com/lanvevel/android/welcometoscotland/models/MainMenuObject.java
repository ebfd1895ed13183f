/*
 * Describes one main-menu entry by its name and image resource ids and carries the responder to
 * call when it is clicked. All three are fixed at construction, and the constructor takes the name
 * before the image.
 */
package com.lanvevel.android.welcometoscotland.models;

/**
 * A model for a main menu button
 */
public class MainMenuObject {
    private final int imageResource;
    private final int nameResource;
    private final MainMenuItemClickResponder responder;

    public MainMenuObject(int nameResource, int imageResource, MainMenuItemClickResponder responder) {
        this.nameResource = nameResource;
        this.imageResource = imageResource;
        this.responder = responder;
    }

    public int getNameResource() {
        return nameResource;
    }

    public int getImageResource() {
        return imageResource;
    }

    public MainMenuItemClickResponder getResponder() {
        return responder;
    }

    public interface MainMenuItemClickResponder {
        void onItemClicked();
    }
}

/*
 * Base class for screens driven by the canvas. Subclasses supply ticking and scene painting, while
 * this class owns three soft-key commands and a popup. The canvas calls paint and then
 * paintOverlay each frame, so the popup and the black command bar are drawn over the scene. Key
 * presses map the left soft, right soft and fire keys to the left, right and centre commands and
 * run the matching action.
 */
package game;

import game.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

public abstract class GameScreen {
    public MenuItem leftCommand;
    public MenuItem centerCommand;
    public MenuItem rightCommand;
    public Notice popup;
    public Notice pendingPopup;
    public int bottomOffset;

    /**
     * Makes this screen the one the canvas ticks, paints and sends keys to.
     */
    public void onShow() {
        GameCanvas.screen = this;
    }

    /**
     * Promotes the pending popup to the visible one; a null pending popup hides it.
     */
    public void layoutPopup() {
        popup = pendingPopup;
    }

    public abstract void tick();

    public abstract void paint(Graphics graphics);

    protected abstract void paintScene(Graphics graphics);

    public void paintOverlay(Graphics graphics) {
        if (popup != null) {
            popup.paint(graphics);
        }

        // The bar sits below GameCanvas.height, the play-area height, so labels are placed with
        // their top one font height above a baseline 2 pixels short of the bar's bottom edge.
        int y = GameCanvas.height + GameCanvas.bottomBarHeight - 2;
        graphics.setColor(0);
        graphics.fillRect(0, GameCanvas.height, GameCanvas.width, GameCanvas.bottomBarHeight);
        if (leftCommand != null) {
            GameCanvas.nameFont.drawString(graphics, leftCommand.label, 2, y - GameCanvas.nameFont.height, 0);
        }

        if (centerCommand != null) {
            GameCanvas.nameFont.drawString(graphics, centerCommand.label, GameCanvas.halfWidth, y - GameCanvas.nameFont.height, 2);
        }

        if (rightCommand != null) {
            GameCanvas.nameFont.drawString(graphics, rightCommand.label, GameCanvas.width - 2, y - GameCanvas.nameFont.height, 1);
        }
    }

    public void onKeyPressed(int keyCode) {
        MenuItem item = null;
        if (keyCode == GameCanvas.LEFT_SOFT_KEY) {
            item = leftCommand;
        } else if (keyCode == GameCanvas.RIGHT_SOFT_KEY) {
            item = rightCommand;
        } else if (keyCode == GameCanvas.FIRE_KEY) {
            item = centerCommand;
        }

        // Other keys, or an empty command slot, do nothing.
        if (item != null) {
            item.action.run();
        }
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMain;

/**
 * Base screen with three soft-key commands, a shared popup and a command bar painted below the
 * content.
 */
public abstract class GameScreen
{
    public static ChatBubble pendingPopup;
    public static ChatBubble popup;
    public static int bottomOffset;
    public static int unreadCount;
    public MenuItem leftCommand;
    public MenuItem centerCommand;
    public MenuItem rightCommand;
    public TextEntry caption;

    public static void refreshLayout()
    {
        // A pending popup becomes visible only here.
        popup = pendingPopup;
    }

    public void updateBase()
    {
        onShow();
    }

    public void onShow()
    {
        // The old screen gets onHide before the switch. Showing the same screen again does not
        // hide it.
        if (GameMain.currentScreen != this && GameMain.currentScreen != null) {
            GameMain.currentScreen.onHide();
        }
        GameMain.currentScreen = this;
    }

    public void onHide()
    {
    }

    public void tick()
    {
        updateScreen();
        // update() returning true means the popup is finished, so it is dropped.
        if (popup != null && popup.update()) {
            popup = null;
        }
    }

    public void updateScreen()
    {
    }

    public void paintContent(Graphics g)
    {
    }

    public void paintOverlay(Graphics g)
    {
        if (popup != null) {
            popup.paint(g);
        }
    }

    public void paint(Graphics g)
    {
        // Resets translation and clip to the screen plus command bar, whatever earlier painting
        // left behind.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight + GameMain.commandBarHeight);
        // The command bar sits below screenHeight. Labels start 2 pixels into it.
        int y = GameMain.screenHeight + 2;
        g.setColor(0);
        g.fillRect(0, GameMain.screenHeight, GameMain.screenWidth, GameMain.commandBarHeight);
        if (leftCommand != null) {
            GameMain.nameFont.drawString(g, leftCommand.label, 2, y, 0);
        }
        if (centerCommand != null) {
            GameMain.nameFont.drawString(g, centerCommand.label, GameMain.centerX, y, 2);
        }
        if (rightCommand != null) {
            GameMain.nameFont.drawString(g, rightCommand.label, GameMain.screenWidth - 2, y, 1);
        }
        if (caption != null) {
            GameMain.titleFont.drawString(g, caption.text, GameMain.centerX, 2, 2);
        }
        if (unreadCount > 0) {
            GameMain.moneyFont.drawString(g, "[" + unreadCount + "]", GameMain.screenWidth - 2, 2, 1);
        }
        // The overlay is painted last, over the command bar.
        Overlay.paint(g);
    }

    /**
     * Only the left soft, right soft and fire keys act. A null command ignores the key, but a set
     * command needs a non-null action.
     */
    public void onKeyPressed(int keyCode)
    {
        MenuItem item = null;
        if (keyCode == GameMain.LEFT_SOFT_KEY) {
            item = leftCommand;
        }
        else if (keyCode == GameMain.RIGHT_SOFT_KEY) {
            item = rightCommand;
        }
        else if (keyCode == GameMain.FIRE_KEY) {
            item = centerCommand;
        }
        if (item != null) {
            item.action.run();
        }
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMain;

/**
 * Timed text bubble. setText restarts the age counter, update ages it by one tick and reports
 * expiry, and paint draws nothing once age reaches duration. Style 2 draws rising money-font text.
 * Other styles draw a rounded box, and style 1 uses a different fill.
 */
public class ChatBubble {
  public int height;
  public String[] lines;
  private String text;
  private byte style;
  private int x;
  private int y;
  private int age;
  private int duration;

  public ChatBubble(int duration, String text, byte style) {
    this.style = style;
    setText(duration, text);
  }

  public void setPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public void setText(int duration, String text) {
    this.text = text;
    this.duration = duration;
    lines = new String[] {text};
    age = 0;
    height = GameMain.labelFont.getHeight() + 4;
  }

  public boolean update() {
    return ++age >= duration;
  }

  public void paint(Graphics g) {
    if (age >= duration) {
      return;
    }
    if (style == 2) {
      // Rises 2 px per tick, so after 10 updates the text is 20 px above its position.
      GameMain.moneyFont.drawString(g, text, x, y - 2 * age, 2);
      return;
    }
    int width = GameMain.labelFont.stringWidth(text) + 8;
    g.setColor(style == 1 ? 0xFFFFC0 : 0xFFFFFF);
    // The box is the text width plus 8 wide and sits entirely above y.
    g.fillRoundRect(x - width / 2, y - height, width, height, 8, 8);
    g.setColor(0);
    g.drawRoundRect(x - width / 2, y - height, width, height, 8, 8);
    g.setFont(GameMain.labelFont);
    g.drawString(text, x, y - height + 2, Graphics.TOP | Graphics.HCENTER);
  }
}

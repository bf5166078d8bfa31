/* Stand-in for JBCL's XYConstraints: where XYLayout puts a component (x, y, width, height; -1 = preferred size), written from the project's calls. */
package com.borland.jbcl.layout;

public class XYConstraints {
    private int x;
    private int y;
    private int width;
    private int height;

    public XYConstraints() {
        this(0, 0, -1, -1);
    }

    public XYConstraints(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

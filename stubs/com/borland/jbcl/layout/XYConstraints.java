/*
 * Stand-in for Borland's com.borland.jbcl.layout.XYConstraints (JBuilder's JBCL, not served by any
 * registry): the position and size of one component in an XYLayout.
 */
package com.borland.jbcl.layout;

public class XYConstraints
{
    int x;
    int y;
    int width;
    int height;

    public XYConstraints(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}

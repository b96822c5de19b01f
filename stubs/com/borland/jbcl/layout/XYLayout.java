/*
 * Stand-in for Borland's com.borland.jbcl.layout.XYLayout (JBuilder's JBCL, not served by any
 * registry): places each component at the x, y, width and height of its XYConstraints and reports
 * the width and height set on it as the container's preferred size.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2
{
    private int width;
    private int height;
    private final Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void addLayoutComponent(Component comp, Object constraint)
    {
        if(constraint instanceof XYConstraints)
            constraints.put(comp, (XYConstraints)constraint);
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
        constraints.remove(comp);
    }

    public void layoutContainer(Container parent)
    {
        Insets insets = parent.getInsets();
        for(Component comp : parent.getComponents())
        {
            XYConstraints c = constraints.get(comp);
            if(c == null)
                continue;
            Dimension preferred = comp.getPreferredSize();
            comp.setBounds(insets.left + c.x, insets.top + c.y,
                c.width > 0 ? c.width : preferred.width, c.height > 0 ? c.height : preferred.height);
        }
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        Insets insets = parent.getInsets();
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent)
    {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container parent)
    {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent)
    {
        return 0.5f;
    }

    public void invalidateLayout(Container parent)
    {
    }
}

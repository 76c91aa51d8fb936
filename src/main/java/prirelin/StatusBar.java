package prirelin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

/**
 * Fixed-size progress gauge drawn in absolute pixels. The bar spans x 10 to 240, which is 230 px.
 * Ticks are 23 px apart (230 / 10). Every second tick, at each 20%, rises to y=38 and the others
 * only to y=45.
 */
public class StatusBar extends JPanel {

    private Rectangle border; // grey border
    private Rectangle progress; // red progressbar
    private long value;
    long bound;
    private String zero, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, pb; // for string drawing

    private Line2D.Double segmentV1,
            segmentV2,
            segmentV3,
            segmentV4,
            segmentV5,
            segmentV6,
            segmentV7,
            segmentV8,
            segmentV9,
            segmentV10,
            segmentV11;

    /**
     * Constructor
     */
    public StatusBar() {
        // set initial values
        value = 100;
        bound = 0;
        zero = "0%";
        v1 = "10%";
        v2 = "20%";
        v3 = "30%";
        v4 = "40%";
        v5 = "50%";
        v6 = "60%";
        v7 = "70%";
        v8 = "80%";
        v9 = "90%";
        v10 = "100%";
        pb = "Progress bar";

        // create shapes
        border = new Rectangle(10, 53, 230, 20);
        // Filled from x=10, y=55 and 17 px tall, so it sits just inside the border, which runs
        // from y 53 to 73.
        progress = new Rectangle();

        // set preferred size
        setPreferredSize(new Dimension(250, 75));

        // create segments
        segmentV1 = new Line2D.Double(10, 53, 10, 38);
        segmentV2 = new Line2D.Double(33, 53, 33, 45);
        segmentV3 = new Line2D.Double(56, 53, 56, 38);
        segmentV4 = new Line2D.Double(79, 53, 79, 45);
        segmentV5 = new Line2D.Double(102, 53, 102, 38);
        segmentV6 = new Line2D.Double(125, 53, 125, 45);
        segmentV7 = new Line2D.Double(148, 53, 148, 38);
        segmentV8 = new Line2D.Double(171, 53, 171, 45);
        segmentV9 = new Line2D.Double(194, 53, 194, 38);
        segmentV10 = new Line2D.Double(217, 53, 217, 45);
        segmentV11 = new Line2D.Double(240, 53, 240, 38);
    }

    /**
     * component redrawing
     */
    @Override
    public void paintComponent(Graphics g) {

        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // draw progressbar
        g2.setColor(Color.RED);
        g2.fill(progress);

        // draw string
        g2.setColor(Color.BLACK);
        g2.drawString(pb, 90, 10);

        // draw border
        g2.setColor(Color.GRAY);
        g2.draw(border);

        g2.draw(segmentV1);
        g2.draw(segmentV2);
        g2.draw(segmentV3);
        g2.draw(segmentV4);
        g2.draw(segmentV5);
        g2.draw(segmentV6);
        g2.draw(segmentV7);
        g2.draw(segmentV8);
        g2.draw(segmentV9);
        g2.draw(segmentV10);
        g2.draw(segmentV11);

        // Only the 20% labels are drawn, just above the tall ticks.
        g2.drawString(zero, 4, 36);
        g2.drawString(v2, 44, 36);
        g2.drawString(v4, 90, 36);
        g2.drawString(v6, 136, 36);
        g2.drawString(v8, 182, 36);
        g2.drawString(v10, 219, 36);
    }

    /**
     * Sets bound value
     *
     * @param maxBound new bound value
     */
    public void setMaxBound(long maxBound) {
        // setProgress divides by this value, so it must be nonzero before any setProgress call.
        // With 0 <= current <= bound the width stays within 0..230 px. For example, bound 1000 and
        // current 500 give 115 px.
        bound = maxBound;
    }

    /**
     * Sets progress
     *
     * @param current current progress, scaled against the bound
     */
    public void setProgress(long current) {

        // perform progress calculation
        value = current * 230 / bound;

        // set progress shape
        progress.setBounds(10, 55, (int) value, 17);

        // panel repaint
        repaint();
    }

    /**
     * Resets the progress bar to initial values (value = 0; bound = 0);
     */
    public void reset() {
        // Leaves bound at zero, so setMaxBound must be called again before the next setProgress.
        value = 0;
        bound = 0;
        repaint();
    }
}

package prirelin;

import javax.swing.JLabel;

/**
 * Elapsed time of a run, shown beside the " Time elapsed: " label. Every start of the thread
 * counts from zero; stop() ends the count and keeps its last value for the finish message.
 */
public class Temporized extends JLabel implements Runnable {

    private volatile boolean running = false;
    private volatile long start;
    private volatile long elapsed = 0; // seconds

    public Temporized(Window window) {
        setElapsed(0);
    }

    public void run() {
        start = System.currentTimeMillis();
        running = true;
        while (running) {
            setElapsed((System.currentTimeMillis() - start) / 1000);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                running = false;
            }
        }
    }

    public void stop() {
        if (running) {
            running = false;
            setElapsed((System.currentTimeMillis() - start) / 1000);
        }
    }

    private void setElapsed(long seconds) {
        elapsed = seconds;
        setText(String.format("%d:%02d:%02d", getHours(), getMinutes(), getSeconds()));
    }

    public long getHours() {
        return elapsed / 3600;
    }

    public long getMinutes() {
        return elapsed / 60 % 60;
    }

    public long getSeconds() {
        return elapsed % 60;
    }
}

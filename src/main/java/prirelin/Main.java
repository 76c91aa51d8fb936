/*
 * Takes two arguments, the counter and parser command lines; with fewer than two, an
 * ArrayIndexOutOfBoundsException is thrown.
 */
package prirelin;

public class Main {

    private static Application application;
    
    public static void main(String[] args) {

        application = new Application(args[0],args[1]);
    }

}

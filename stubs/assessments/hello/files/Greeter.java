/*
 * Given by your teacher: do not change this file.
 */
public class Greeter {
    public static String greet(String name) {
        return "Hello, " + name + "!";
    }
}

import java.util.Scanner;

public class Main {
    public static void main(String[] args) {
        Scanner in = new Scanner(System.in);
        System.out.println("What is your name?");
        String name = in.nextLine();
        // TODO: greet the user by name with Greeter.greet.
        System.out.println("Hello");
        int number = Integer.parseInt(in.nextLine().trim());
        // TODO: print the number multiplied by ten.
        System.out.println(number);
    }
}

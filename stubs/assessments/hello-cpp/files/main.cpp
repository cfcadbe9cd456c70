#include <iostream>

int main() {
    std::cout << "Enter a number:" << std::endl;
    int number;
    std::cin >> number;
    // TODO: print the square of the number.
    std::cout << number << std::endl;
    return 0;
}

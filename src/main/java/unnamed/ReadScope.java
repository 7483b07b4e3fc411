/*
 * Reads an int through readInt from the numbered slot it is given.
 */
package unnamed;

public interface ReadScope {
    int readInt(int slot);
}

// Stand-in for kotlinx's named marker object.
package e2;

public final class s_2 {
    private final String name;

    public s_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

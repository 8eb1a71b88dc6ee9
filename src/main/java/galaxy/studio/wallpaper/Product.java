/*
 * Holds an int id, a string name and an int flag; equality compares only the id.
 */
package galaxy.studio.wallpaper;

public class Product {

    private int id;
    private String name;
    /**
     * LatestFragment sets this from totaldw; within this class only toString reads it.
     */
    private int flag;


    public Product(int id, String name,int flag) {
        this.id = id;
        this.name = name;
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Product() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Product other = (Product) obj;
        // Name and flag are ignored, so two Products with the same id compare equal.
        if (id != other.id)
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "Product [id=" + id + ", name=" + name + ", flag=" + flag + "]";
    }

}

package o2;

/**
 * The superclass of AbstractBase. It declares no members.
 */
public abstract class f_2 {
}

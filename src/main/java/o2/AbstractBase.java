package o2;

/**
 * Declares no members of its own; all behaviour is inherited from f_2.
 */
public abstract class AbstractBase extends f_2
{
}

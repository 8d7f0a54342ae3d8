// Stand-in for Fragmentation's DefaultHorizontalAnimator: the horizontal (slide sideways) kind of FragmentAnimator.
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
    }
}

// Stand-in for Fragmentation's FragmentAnimator: names the transition a host activity asks for; no caller reads any of it.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}

// Stand-in for the SwipeLayout library (swipe listener, obfuscated name). a: start opening,
// b: opened, c: start closing, d: closed, a(l,int,int): moved, a(l,float,float): drag released.
package com.daimajia.swipe;

public interface p {

    void a(SwipeLayout layout);

    void b(SwipeLayout layout);

    void c(SwipeLayout layout);

    void d(SwipeLayout layout);

    void a(SwipeLayout layout, int leftOffset, int topOffset);

    void a(SwipeLayout layout, float xVelocity, float yVelocity);
}

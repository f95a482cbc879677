// Stand-in for com.smarteist.autoimageslider.SliderAnimations (autoimageslider, not on Maven
// Central): the page transformation names; the stand-in slider draws none of them.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    VERTICALFLIPTRANSFORMATION
}

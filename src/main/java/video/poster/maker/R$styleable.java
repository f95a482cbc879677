/*
 * Mixes int arrays with plain int fields: each array lists its values in strictly ascending order,
 * and each plain int is a small non-negative number used as an array position. No declaration ties
 * a position to a particular array, so a position is valid only against an array longer than it.
 * None of the fields is final, and array elements can be changed through any reference to the
 * array.
 */
package video.poster.maker;

public final class R$styleable {
    /**
     * A two-element array; the positions 0 and 1 held by styleable_b and styleable_c are the only
     * indices inside its bounds.
     */
    public static int[] styleable_a = {2130969086, 2130969420};
    public static int styleable_b = 0;
    public static int styleable_c = 1;
    /**
     * Single element, so 0 is its only valid index; styleable_f (0) fits, while styleable_g (1)
     * would throw ArrayIndexOutOfBoundsException.
     */
    public static int[] styleable_d = {2130968854};
    /**
     * The longest array, 32 consecutive values from 2130968855 to 2130968886, so positions 0
     * through 31 are in bounds; styleable_G at 31 reaches its last element.
     */
    public static int[] styleable_e = {2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886};
    public static int styleable_f = 0;
    public static int styleable_g = 1;
    public static int styleable_h = 2;
    /**
     * The 0-suffixed positions h0 to q0 count 0 through 9 and are interleaved with the bare-letter
     * run only because declarations follow name order.
     */
    public static int styleable_h0 = 0;
    public static int styleable_i = 3;
    public static int styleable_i0 = 1;
    public static int styleable_j = 4;
    public static int styleable_j0 = 2;
    public static int styleable_k = 5;
    public static int styleable_k0 = 3;
    public static int styleable_l = 6;
    public static int styleable_l0 = 4;
    public static int styleable_m = 7;
    public static int styleable_m0 = 5;
    public static int styleable_n = 8;
    public static int styleable_n0 = 6;
    public static int styleable_o = 9;
    public static int styleable_o0 = 7;
    public static int styleable_p = 10;
    public static int styleable_p0 = 8;
    /**
     * The bare-letter positions jump from 10 (styleable_p) to 13 here, so 11 and 12 have no field
     * in this sequence; the same gap occurs between 23 and 26 further down.
     */
    public static int styleable_q = 13;
    public static int styleable_q0 = 9;
    public static int styleable_r = 14;
    public static int styleable_s = 15;
    public static int styleable_t = 16;
    public static int styleable_u = 17;
    public static int styleable_v = 18;
    public static int styleable_w = 19;
    public static int styleable_x = 20;
    public static int styleable_y = 21;
    public static int styleable_z = 22;

    public static int styleable_A = 23;
    public static int styleable_B = 26;
    public static int styleable_C = 27;
    public static int styleable_D = 28;
    public static int styleable_E = 29;
    public static int styleable_F = 30;
    public static int styleable_G = 31;
    public static int[] styleable_H = {2130968579, 2130968580, 2130969508};
    public static int styleable_I = 0;
    public static int styleable_J = 1;
    public static int styleable_K = 2;
    public static int[] styleable_L = {2130969057};
    public static int styleable_M = 0;
    /**
     * Fifteen elements, indices 0 to 14; styleable_O to styleable_Z (0 to 11) and styleable_a0 to
     * styleable_c0 (12 to 14) all stay below that length.
     */
    public static int[] styleable_N = {2130968654, 2130969019, 2130969098, 2130969099, 2130969100, 2130969101, 2130969352, 2130969353, 2130969354, 2130969355, 2130969556, 2130969557, 2130969558, 2130969559, 2130969702};
    public static int styleable_O = 0;
    public static int styleable_P = 1;
    public static int styleable_Q = 2;
    public static int styleable_R = 3;
    public static int styleable_S = 4;
    public static int styleable_T = 5;
    public static int styleable_U = 6;
    public static int styleable_V = 7;
    public static int styleable_W = 8;
    public static int styleable_X = 9;
    public static int styleable_Y = 10;
    public static int styleable_Z = 11;
    public static int[] styleable_d0 = {2130969225, 2130969226, 2130969227, 2130969459};
    public static int styleable_a0 = 12;
    public static int styleable_b0 = 13;
    public static int styleable_c0 = 14;
    /**
     * Sixteen consecutive values from 2130969383 to 2130969398, valid at positions 0 through 15.
     */
    public static int[] styleable_e0 = {2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398};
    public static int[] styleable_f0 = {2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528};
    /**
     * Ten elements, so positions 0 to 9, exactly the range of styleable_h0 to styleable_q0, fall
     * within it.
     */
    public static int[] styleable_g0 = {2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257};
}

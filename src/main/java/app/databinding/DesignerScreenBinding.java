/*
 * Builds a typed set of view references from an inflated designer layout. A static table maps each
 * view id to a slot index. The public constructor has mapBindings walk the view tree under the
 * root and fill a 252-slot array from that table. The private constructor then casts each slot to
 * its view type and passes the slots, in a fixed order, to the PosterEditBinding constructor,
 * wrapping slot 2 as a nested PosterItemBinding. invalidateAll, hasPendingBindings and
 * executeBindings share one long of dirty flags, guarded by the instance lock: invalidation sets
 * it, execution clears it, and no view values are written in between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import uz.shift.colorpicker.LineColorPicker;

import video.poster.maker.R;
import video.poster.maker.designer.backgroundsearch.AutoCompleteSearchView;
import video.poster.maker.designer.view.PMAutoFitEditText;
import video.poster.maker.view.TemplateView;

/**
 * Holds the views of one inflated layout instance, reached through the superclass fields filled by
 * the constructor. The only per-instance state is the root layout and the dirty flags, so each
 * instance belongs to exactly one view tree.
 */
public class DesignerScreenBinding extends PosterEditBinding {

    // view id -> index into the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices in this table start at 2, because the constructor reads slots 0 and 1 directly
        // and neither is reached through an id here. Slot 2 comes from this id and is not used as
        // a plain view: the constructor wraps it with PosterItemBinding.bind. If no view with this
        // id exists in the tree, the slot stays null and null is passed instead.
        sViewsWithIds.put(R.id.mb, 2);
        // Every entry must give a distinct index. A second id mapped to an index already in use
        // would put one of the two views in that slot and drop the other, so the constructor
        // argument for that slot would get whichever one was stored.
        sViewsWithIds.put(R.id.e1, 3);
        sViewsWithIds.put(R.id.J, 4);
        sViewsWithIds.put(R.id.c1, 5);
        sViewsWithIds.put(R.id.R6, 6);
        sViewsWithIds.put(R.id.L6, 7);
        sViewsWithIds.put(R.id.D1, 8);
        sViewsWithIds.put(R.id.d8, 9);
        sViewsWithIds.put(R.id.z, 10);
        sViewsWithIds.put(R.id.y, 11);
        sViewsWithIds.put(R.id.wc, 12);
        sViewsWithIds.put(R.id.Ye, 13);
        sViewsWithIds.put(R.id.Yb, 14);
        sViewsWithIds.put(R.id.U7, 15);
        sViewsWithIds.put(R.id.S2, 16);
        sViewsWithIds.put(R.id.K4, 17);
        sViewsWithIds.put(R.id.Za, 18);
        sViewsWithIds.put(R.id.I6, 19);
        sViewsWithIds.put(R.id.pf, 20);
        sViewsWithIds.put(R.id.Xa, 21);
        sViewsWithIds.put(R.id.N6, 22);
        sViewsWithIds.put(R.id.Bb, 23);
        sViewsWithIds.put(R.id.g0, 24);
        sViewsWithIds.put(R.id.I2, 25);
        sViewsWithIds.put(R.id.U0, 26);
        sViewsWithIds.put(R.id.n6, 27);
        sViewsWithIds.put(R.id.k8, 28);
        sViewsWithIds.put(R.id.f0, 29);
        sViewsWithIds.put(R.id.G2, 30);
        sViewsWithIds.put(R.id.S0, 31);
        sViewsWithIds.put(R.id.A6, 32);
        sViewsWithIds.put(R.id.j0, 33);
        sViewsWithIds.put(R.id.Fd, 34);
        sViewsWithIds.put(R.id.k0, 35);
        sViewsWithIds.put(R.id.Jd, 36);
        sViewsWithIds.put(R.id.S6, 37);
        sViewsWithIds.put(R.id.B6, 38);
        sViewsWithIds.put(R.id.c3, 39);
        sViewsWithIds.put(R.id.Ia, 40);
        sViewsWithIds.put(R.id.l8, 41);
        sViewsWithIds.put(R.id.T6, 42);
        sViewsWithIds.put(R.id.l6, 43);
        sViewsWithIds.put(R.id.n1, 44);
        sViewsWithIds.put(R.id.Ya, 45);
        sViewsWithIds.put(R.id.v6, 46);
        sViewsWithIds.put(R.id.A3, 47);
        sViewsWithIds.put(R.id.Ad, 48);
        sViewsWithIds.put(R.id.j6, 49);
        sViewsWithIds.put(R.id.p3, 50);
        sViewsWithIds.put(R.id.pd, 51);
        sViewsWithIds.put(R.id.s6, 52);
        sViewsWithIds.put(R.id.z3, 53);
        sViewsWithIds.put(R.id.yd, 54);
        sViewsWithIds.put(R.id.a2, 55);
        sViewsWithIds.put(R.id.M7, 56);
        sViewsWithIds.put(R.id.D4, 57);
        sViewsWithIds.put(R.id.m0, 58);
        sViewsWithIds.put(R.id.s0, 59);
        sViewsWithIds.put(R.id.R0, 60);
        // The view stored at index 61 is passed to the superclass as an ImageView. If the layout
        // gives this id to a view of another type, the cast in the constructor throws
        // ClassCastException while the binding is built.
        sViewsWithIds.put(R.id.W, 61);
        sViewsWithIds.put(R.id.o7, 62);
        sViewsWithIds.put(R.id.x6, 63);
        sViewsWithIds.put(R.id.g6, 64);
        sViewsWithIds.put(R.id.s9, 65);
        sViewsWithIds.put(R.id.tb, 66);
        sViewsWithIds.put(R.id.u9, 67);
        sViewsWithIds.put(R.id.wb, 68);
        sViewsWithIds.put(R.id.C7, 69);
        sViewsWithIds.put(R.id.r2, 70);
        sViewsWithIds.put(R.id.w0, 71);
        sViewsWithIds.put(R.id.r6, 72);
        sViewsWithIds.put(R.id.Ab, 73);
        // Worked case of the id-to-argument path: the view with id p is stored at index 74, and
        // bindings[74] is the fifth view argument, cast to SeekBar. Changing this index without
        // changing the matching constructor argument would hand that parameter a different view,
        // or fail the cast.
        sViewsWithIds.put(R.id.p, 74);
        sViewsWithIds.put(R.id.X2, 75);
        sViewsWithIds.put(R.id.q6, 76);
        sViewsWithIds.put(R.id.V2, 77);
        sViewsWithIds.put(R.id.f9, 78);
        sViewsWithIds.put(R.id.m6, 79);
        sViewsWithIds.put(R.id.o1, 80);
        sViewsWithIds.put(R.id.P6, 81);
        sViewsWithIds.put(R.id.w6, 82);
        sViewsWithIds.put(R.id.s4, 83);
        sViewsWithIds.put(R.id.Ze, 84);
        sViewsWithIds.put(R.id.k6, 85);
        sViewsWithIds.put(R.id.q3, 86);
        sViewsWithIds.put(R.id.qd, 87);
        sViewsWithIds.put(R.id.Q6, 88);
        sViewsWithIds.put(R.id.t4, 89);
        sViewsWithIds.put(R.id.af, 90);
        sViewsWithIds.put(R.id.E6, 91);
        sViewsWithIds.put(R.id.M3, 92);
        sViewsWithIds.put(R.id.Me, 93);
        sViewsWithIds.put(R.id.F6, 94);
        sViewsWithIds.put(R.id.I3, 95);
        sViewsWithIds.put(R.id.Oe, 96);
        sViewsWithIds.put(R.id.G6, 97);
        sViewsWithIds.put(R.id.K3, 98);
        sViewsWithIds.put(R.id.Ke, 99);
        sViewsWithIds.put(R.id.H6, 100);
        sViewsWithIds.put(R.id.N3, 101);
        sViewsWithIds.put(R.id.Ne, 102);
        sViewsWithIds.put(R.id.D6, 103);
        sViewsWithIds.put(R.id.L3, 104);
        sViewsWithIds.put(R.id.Le, 105);
        sViewsWithIds.put(R.id.C6, 106);
        sViewsWithIds.put(R.id.J3, 107);
        sViewsWithIds.put(R.id.Pe, 108);
        sViewsWithIds.put(R.id.t6, 109);
        sViewsWithIds.put(R.id.y3, 110);
        sViewsWithIds.put(R.id.Ee, 111);
        sViewsWithIds.put(R.id.M6, 112);
        sViewsWithIds.put(R.id.o4, 113);
        sViewsWithIds.put(R.id.We, 114);
        sViewsWithIds.put(R.id.o6, 115);
        sViewsWithIds.put(R.id.s3, 116);
        sViewsWithIds.put(R.id.De, 117);
        sViewsWithIds.put(R.id.ea, 118);
        sViewsWithIds.put(R.id.E2, 119);
        sViewsWithIds.put(R.id.pc, 120);
        sViewsWithIds.put(R.id.o3, 121);
        sViewsWithIds.put(R.id.v2, 122);
        sViewsWithIds.put(R.id.c7, 123);
        sViewsWithIds.put(R.id.d7, 124);
        sViewsWithIds.put(R.id.Ta, 125);
        sViewsWithIds.put(R.id.l1, 126);
        sViewsWithIds.put(R.id.j1, 127);
        sViewsWithIds.put(R.id.k1, 128);
        sViewsWithIds.put(R.id.e7, 129);
        sViewsWithIds.put(R.id.La, 130);
        sViewsWithIds.put(R.id.a0, 131);
        sViewsWithIds.put(R.id.Db, 132);
        sViewsWithIds.put(R.id.M0, 133);
        sViewsWithIds.put(R.id.p7, 134);
        sViewsWithIds.put(R.id.g, 135);
        // Index 136 is the first view argument to the superclass constructor, and index 135, from
        // the entry just above, is the second. The order of arguments in the constructor, not the
        // order of this table, decides which parameter each view fills.
        sViewsWithIds.put(R.id.f, 136);
        sViewsWithIds.put(R.id.B2, 137);
        sViewsWithIds.put(R.id.x2, 138);
        sViewsWithIds.put(R.id.w2, 139);
        sViewsWithIds.put(R.id.od, 140);
        sViewsWithIds.put(R.id.y2, 141);
        sViewsWithIds.put(R.id.n3, 142);
        sViewsWithIds.put(R.id.C2, 143);
        sViewsWithIds.put(R.id.Pa, 144);
        sViewsWithIds.put(R.id.Dd, 145);
        sViewsWithIds.put(R.id.A2, 146);
        sViewsWithIds.put(R.id.H, 147);
        sViewsWithIds.put(R.id.O, 148);
        sViewsWithIds.put(R.id.r0, 149);
        sViewsWithIds.put(R.id.N, 150);
        sViewsWithIds.put(R.id.K, 151);
        sViewsWithIds.put(R.id.P0, 152);
        sViewsWithIds.put(R.id.i0, 153);
        sViewsWithIds.put(R.id.D2, 154);
        sViewsWithIds.put(R.id.Qa, 155);
        sViewsWithIds.put(R.id.Ra, 156);
        sViewsWithIds.put(R.id.z2, 157);
        sViewsWithIds.put(R.id.Ua, 158);
        sViewsWithIds.put(R.id.L1, 159);
        sViewsWithIds.put(R.id.L4, 160);
        sViewsWithIds.put(R.id.rf, 161);
        sViewsWithIds.put(R.id.Y, 162);
        sViewsWithIds.put(R.id.U2, 163);
        sViewsWithIds.put(R.id.Ea, 164);
        sViewsWithIds.put(R.id.Y6, 165);
        sViewsWithIds.put(R.id.Z6, 166);
        sViewsWithIds.put(R.id.Na, 167);
        sViewsWithIds.put(R.id.z0, 168);
        sViewsWithIds.put(R.id.A0, 169);
        sViewsWithIds.put(R.id.C0, 170);
        sViewsWithIds.put(R.id.y0, 171);
        sViewsWithIds.put(R.id.a7, 172);
        sViewsWithIds.put(R.id.Sa, 173);
        sViewsWithIds.put(R.id.Z, 174);
        sViewsWithIds.put(R.id.ab, 175);
        sViewsWithIds.put(R.id.B0, 176);
        sViewsWithIds.put(R.id.n7, 177);
        sViewsWithIds.put(R.id.cb, 178);
        sViewsWithIds.put(R.id.bb, 179);
        sViewsWithIds.put(R.id.A, 180);
        sViewsWithIds.put(R.id.Ja, 181);
        sViewsWithIds.put(R.id.vd, 182);
        sViewsWithIds.put(R.id.X, 183);
        sViewsWithIds.put(R.id.F8, 184);
        sViewsWithIds.put(R.id.h6, 185);
        sViewsWithIds.put(R.id.t9, 186);
        sViewsWithIds.put(R.id.ub, 187);
        sViewsWithIds.put(R.id.v9, 188);
        sViewsWithIds.put(R.id.xb, 189);
        sViewsWithIds.put(R.id.D7, 190);
        sViewsWithIds.put(R.id.s2, 191);
        sViewsWithIds.put(R.id.x0, 192);
        sViewsWithIds.put(R.id.Z1, 193);
        sViewsWithIds.put(R.id.L7, 194);
        sViewsWithIds.put(R.id.C4, 195);
        sViewsWithIds.put(R.id.l0, 196);
        sViewsWithIds.put(R.id.Q0, 197);
        sViewsWithIds.put(R.id.q0, 198);
        sViewsWithIds.put(R.id.V, 199);
        sViewsWithIds.put(R.id.m7, 200);
        sViewsWithIds.put(R.id.y6, 201);
        sViewsWithIds.put(R.id.z6, 202);
        sViewsWithIds.put(R.id.p6, 203);
        sViewsWithIds.put(R.id.B, 204);
        sViewsWithIds.put(R.id.Va, 205);
        sViewsWithIds.put(R.id.l7, 206);
        sViewsWithIds.put(R.id.Q, 207);
        sViewsWithIds.put(R.id.e0, 208);
        sViewsWithIds.put(R.id.h0, 209);
        sViewsWithIds.put(R.id.h, 210);
        sViewsWithIds.put(R.id.H2, 211);
        sViewsWithIds.put(R.id.T0, 212);
        sViewsWithIds.put(R.id.Y0, 213);
        sViewsWithIds.put(R.id.T2, 214);
        sViewsWithIds.put(R.id.a8, 215);
        sViewsWithIds.put(R.id.u6, 216);
        // This is the highest index in the table. It must stay below the 252 slots passed to
        // mapBindings, or the slot would fall outside the array. A new view needs the next free
        // index and a matching rise in that count.
        sViewsWithIds.put(R.id.b2, 217);
        sViewsWithIds.put(R.id.I9, 218);
        sViewsWithIds.put(R.id.i6, 219);
        sViewsWithIds.put(R.id.n, 220);
        sViewsWithIds.put(R.id.e4, 221);
        sViewsWithIds.put(R.id.X3, 222);
        sViewsWithIds.put(R.id.k4, 223);
        sViewsWithIds.put(R.id.v4, 224);
        sViewsWithIds.put(R.id.i4, 225);
        sViewsWithIds.put(R.id.F2, 226);
        sViewsWithIds.put(R.id.D9, 227);
        sViewsWithIds.put(R.id.R5, 228);
        sViewsWithIds.put(R.id.Nd, 229);
        sViewsWithIds.put(R.id.E9, 230);
        sViewsWithIds.put(R.id.T5, 231);
        sViewsWithIds.put(R.id.ee, 232);
        sViewsWithIds.put(R.id.A9, 233);
        sViewsWithIds.put(R.id.i5, 234);
        sViewsWithIds.put(R.id.rd, 235);
        sViewsWithIds.put(R.id.F9, 236);
        sViewsWithIds.put(R.id.W5, 237);
        sViewsWithIds.put(R.id.me, 238);
        sViewsWithIds.put(R.id.B9, 239);
        sViewsWithIds.put(R.id.M5, 240);
        sViewsWithIds.put(R.id.sd, 241);
        sViewsWithIds.put(R.id.C9, 242);
        sViewsWithIds.put(R.id.O5, 243);
        sViewsWithIds.put(R.id.Ed, 244);
        sViewsWithIds.put(R.id.G9, 245);
        sViewsWithIds.put(R.id.X5, 246);
        sViewsWithIds.put(R.id.pe, 247);
        sViewsWithIds.put(R.id.Y9, 248);
        sViewsWithIds.put(R.id.p4, 249);
        sViewsWithIds.put(R.id.S, 250);
        sViewsWithIds.put(R.id.H7, 251);
    }

    /**
     * Root view of the layout, taken from slot 0 rather than from the id table. It is kept so the
     * constructor can clear its tag after mapping.
     */
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so the object counts as dirty from field initialization. The
     * constructor's call to invalidateAll then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * Entry point for binding an already inflated tree. mapBindings allocates 252 slots, for
     * indices 0 through 251, and fills them by walking root. A view whose id is absent from the
     * tree leaves its slot null.
     */
    public DesignerScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing null means no included-layout table is passed. The nested binding at slot 2
        // is therefore built in the private constructor by PosterItemBinding.bind, not during
        // mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 252, null, sViewsWithIds));
    }
    
    /**
     * Takes the filled slot array and assigns the views to the superclass fields. After this runs,
     * the views are reachable through the superclass fields, so the array itself is not stored.
     */
    private DesignerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is passed as the count of observed local fields, so no field listeners are set up
        // for this binding. Every following argument must line up, by position and type, with the
        // PosterEditBinding constructor parameters. Casting a null slot yields null without error,
        // but a slot holding a view of the wrong class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[136]
            , (ImageView) bindings[135]
            , (AutoCompleteSearchView) bindings[210]
            , (ImageView) bindings[220]
            , (SeekBar) bindings[74]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[180]
            , (ImageView) bindings[204]
            , (ImageView) bindings[147]
            , (ImageView) bindings[4]
            , (ImageButton) bindings[213]
            , (ImageView) bindings[151]
            , (ImageView) bindings[150]
            , (ImageView) bindings[148]
            , (ImageView) bindings[207]
            , (ImageView) bindings[250]
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[199]
            , (ImageView) bindings[61]
            , (ImageView) bindings[183]
            , (ImageView) bindings[162]
            , (ImageView) bindings[174]
            , (ImageView) bindings[131]
            , (ImageView) bindings[208]
            , (ImageView) bindings[29]
            , (ImageView) bindings[24]
            , (ImageView) bindings[209]
            , (ImageView) bindings[153]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[35]
            , (ImageView) bindings[196]
            , (ImageView) bindings[58]
            , (ImageView) bindings[198]
            , (ImageView) bindings[149]
            , (ImageView) bindings[59]
            , (Button) bindings[71]
            , (Button) bindings[192]
            , (ImageView) bindings[171]
            , (ImageView) bindings[168]
            , (ImageView) bindings[169]
            , (ImageView) bindings[176]
            , (ImageView) bindings[170]
            , (ImageView) bindings[127]
            , (ImageView) bindings[128]
            , (ImageView) bindings[126]
            , (ImageView) bindings[133]
            , (ImageView) bindings[152]
            , (ImageView) bindings[197]
            , (ImageButton) bindings[44]
            , (ImageButton) bindings[80]
            , (ImageView) bindings[60]
            , (ImageView) bindings[31]
            , (ImageView) bindings[212]
            , (ImageView) bindings[26]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[159]
            , (LinearLayout) bindings[193]
            , (LinearLayout) bindings[55]
            , (CoordinatorLayout) bindings[217]
            , (PMAutoFitEditText) bindings[70]
            , (PMAutoFitEditText) bindings[191]
            , (TextView) bindings[139]
            , (RelativeLayout) bindings[138]
            , (ListView) bindings[141]
            , (LinearLayout) bindings[122]
            , (LinearLayout) bindings[157]
            , (LinearLayout) bindings[146]
            , (LinearLayout) bindings[137]
            , (LinearLayout) bindings[143]
            , (LinearLayout) bindings[154]
            , (RelativeLayout) bindings[119]
            , (LinearLayout) bindings[226]
            , (FrameLayout) bindings[30]
            , (FrameLayout) bindings[211]
            , (FrameLayout) bindings[25]
            , (ImageView) bindings[16]
            , (RelativeLayout) bindings[214]
            , (LineColorPicker) bindings[163]
            , (LineColorPicker) bindings[77]
            , (SeekBar) bindings[75]
            , (ImageView) bindings[39]
            , (ImageView) bindings[142]
            , (ImageView) bindings[121]
            , (ImageView) bindings[50]
            , (ImageView) bindings[86]
            , (ImageView) bindings[116]
            , (ImageView) bindings[110]
            , (ImageView) bindings[53]
            , (ImageView) bindings[47]
            , (ImageButton) bindings[195]
            , (ImageButton) bindings[57]
            , (ImageView) bindings[95]
            , (ImageView) bindings[107]
            , (ImageView) bindings[98]
            , (ImageView) bindings[104]
            , (ImageView) bindings[92]
            , (ImageView) bindings[101]
            , (ImageView) bindings[222]
            , (ImageView) bindings[221]
            , (ImageView) bindings[225]
            , (ImageView) bindings[223]
            , (ImageView) bindings[113]
            , (ImageView) bindings[249]
            , (ImageView) bindings[83]
            , (ImageView) bindings[89]
            , (ImageView) bindings[224]
            , (ImageView) bindings[17]
            , (TextView) bindings[160]
            , (ImageView) bindings[234]
            , (ImageView) bindings[240]
            , (ImageView) bindings[243]
            , (ImageView) bindings[228]
            , (ImageView) bindings[231]
            , (ImageView) bindings[237]
            , (ImageView) bindings[246]
            , (LinearLayout) bindings[64]
            , (LinearLayout) bindings[185]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[115]
            , (LinearLayout) bindings[203]
            , (RelativeLayout) bindings[76]
            , (LinearLayout) bindings[72]
            , (RelativeLayout) bindings[52]
            , (LinearLayout) bindings[109]
            , (FrameLayout) bindings[216]
            , (FrameLayout) bindings[219]
            , (RelativeLayout) bindings[49]
            , (LinearLayout) bindings[85]
            , (RelativeLayout) bindings[46]
            , (LinearLayout) bindings[82]
            , (ImageButton) bindings[63]
            , (ImageButton) bindings[201]
            , (LinearLayout) bindings[202]
            , (LinearLayout) bindings[32]
            , (RelativeLayout) bindings[38]
            , (LinearLayout) bindings[94]
            , (LinearLayout) bindings[106]
            , (LinearLayout) bindings[97]
            , (LinearLayout) bindings[103]
            , (LinearLayout) bindings[91]
            , (LinearLayout) bindings[100]
            , (RelativeLayout) bindings[19]
            , (ScrollView) bindings[7]
            , (LinearLayout) bindings[112]
            , (LinearLayout) bindings[22]
            , (RelativeLayout) bindings[43]
            , (LinearLayout) bindings[81]
            , (RelativeLayout) bindings[79]
            , (LinearLayout) bindings[88]
            , (RelativeLayout) bindings[6]
            , (LinearLayout) bindings[37]
            , (LinearLayout) bindings[42]
            , (RelativeLayout) bindings[165]
            , (RelativeLayout) bindings[166]
            , (RelativeLayout) bindings[172]
            , (RelativeLayout) bindings[123]
            , (RelativeLayout) bindings[124]
            , (RelativeLayout) bindings[129]
            , (LinearLayout) bindings[251]
            , (LinearLayout) bindings[194]
            , (LinearLayout) bindings[56]
            , (LinearLayout) bindings[206]
            , (LinearLayout) bindings[200]
            , (LinearLayout) bindings[177]
            , (LinearLayout) bindings[62]
            , (LinearLayout) bindings[134]
            , (LinearLayout) bindings[69]
            , (LinearLayout) bindings[190]
            , (LottieAnimationView) bindings[15]
            , (FrameLayout) bindings[215]
            , (RelativeLayout) bindings[9]
            , (RecyclerView) bindings[28]
            , (RecyclerView) bindings[41]
            , (LineColorPicker) bindings[184]
            , (RecyclerView) bindings[78]
            , (RecyclerView) bindings[65]
            , (RecyclerView) bindings[186]
            , (RecyclerView) bindings[67]
            , (RecyclerView) bindings[188]
            , (RelativeLayout) bindings[233]
            , (RelativeLayout) bindings[239]
            , (RelativeLayout) bindings[242]
            , (RelativeLayout) bindings[227]
            , (RelativeLayout) bindings[230]
            , (RelativeLayout) bindings[236]
            , (RelativeLayout) bindings[245]
            , (RelativeLayout) bindings[218]
            , (RelativeLayout) bindings[248]
            , (RelativeLayout) bindings[118]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[164]
            , (SeekBar) bindings[40]
            , (SeekBar) bindings[181]
            , (SeekBar) bindings[167]
            , (SeekBar) bindings[130]
            , (SeekBar) bindings[205]
            , (SeekBar) bindings[144]
            , (SeekBar) bindings[155]
            , (SeekBar) bindings[156]
            , (SeekBar) bindings[173]
            , (SeekBar) bindings[125]
            , (SeekBar) bindings[21]
            , (SeekBar) bindings[158]
            , (LinearLayout) bindings[45]
            , (LinearLayout) bindings[18]
            , (LineColorPicker) bindings[175]
            , (ImageView) bindings[179]
            , (ImageView) bindings[178]
            , null != bindings[2] ? PosterItemBinding.bind((View) bindings[2]) : null
            , (Spinner) bindings[66]
            , (Spinner) bindings[187]
            , (Spinner) bindings[68]
            , (Spinner) bindings[189]
            , (ImageView) bindings[73]
            , (RecyclerView) bindings[23]
            , (LineColorPicker) bindings[132]
            , (TemplateView) bindings[14]
            , (RecyclerView) bindings[120]
            , (ImageView) bindings[12]
            , (ImageView) bindings[140]
            , (TextView) bindings[51]
            , (TextView) bindings[87]
            , (TextView) bindings[235]
            , (TextView) bindings[241]
            , (TextView) bindings[117]
            , (RecyclerView) bindings[182]
            , (TextView) bindings[54]
            , (TextView) bindings[111]
            , (TextView) bindings[48]
            , (TextView) bindings[145]
            , (TextView) bindings[244]
            , (TextView) bindings[34]
            , (TextView) bindings[36]
            , (TextView) bindings[96]
            , (TextView) bindings[108]
            , (TextView) bindings[99]
            , (TextView) bindings[105]
            , (TextView) bindings[93]
            , (TextView) bindings[102]
            , (TextView) bindings[229]
            , (TextView) bindings[232]
            , (TextView) bindings[114]
            , (TextView) bindings[238]
            , (RelativeLayout) bindings[13]
            , (TextView) bindings[247]
            , (TextView) bindings[84]
            , (TextView) bindings[90]
            , (ImageView) bindings[20]
            , (SeekBar) bindings[161]
            );
        // Slot 0 is cast to LinearLayout, so the layout's root element has to be a LinearLayout
        // for construction to succeed.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag here leaves the view with no layout tag
        // before setRootTag marks the root, so the view tree is not mistaken for an unbound layout
        // later.
        this.rootLayout.setTag(null);
        // Links this binding to root through the root tag, so later lookups from that view can
        // find this object. It runs after the tag clear above, so the clear does not undo it.
        setRootTag(root);
        // Marks everything dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings runs and clears the flags.
        invalidateAll();
    }

    /**
     * Forces a full rebind: it sets the dirty flags and asks for a pass to run. It is called once
     * from the constructor and can be called again at any time to mark the binding stale.
     */
    @Override
    public void invalidateAll() {
        // The flag write happens under the instance lock, the same one hasPendingBindings and
        // executeBindings use. Without it, a thread reading the flags could see them in an
        // inconsistent state.
        synchronized(this) {
                // Assignment, not OR, so any other bits are replaced by the single bit 0x1. The
                // initial -1L becomes 1 here.
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so the instance lock is not held while the
        // rebind is requested.
        requestRebind();
    }

    /**
     * Reports whether a pass is still owed: true right after construction or invalidateAll, and
     * false once executeBindings has reset the flags to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock as the writers, so a clear made in executeBindings
        // is seen here.
        synchronized(this) {
            // Any nonzero value counts as pending. That covers both the initial -1L and the 0x1
            // set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flags were zero while the lock was held.
        return false;
    }

    /**
     * Runs the scheduled pass. Its only effect here is to clear the dirty flags, because no views
     * are updated and no variables are read.
     */
    @Override
    protected void executeBindings() {
        // The lock makes the clear atomic with respect to invalidateAll, so a flag set by that
        // method is never half-seen by this one.
        synchronized(this) {
            // Resetting to zero is what makes hasPendingBindings return false. If this were
            // skipped, every later check would report pending work.
            mDirtyFlags = 0;
        }
    }
}

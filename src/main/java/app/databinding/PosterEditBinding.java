/*
 * Gathers the views of one large layout into public final fields, so callers use each widget
 * directly instead of finding it by id. The only constructor takes every view as a positional
 * argument. It lets ViewDataBinding record the binding component, root view and local field count,
 * and then copies each argument into the field with the same number. Because the class is
 * abstract, a subclass must call that constructor and provide the binding behaviour. After
 * construction the references never change, and nothing here checks, configures or listens to any
 * of the views.
 */
package app.databinding;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import uz.shift.colorpicker.LineColorPicker;

import video.poster.maker.designer.backgroundsearch.AutoCompleteSearchView;
import video.poster.maker.designer.view.PMAutoFitEditText;
import video.poster.maker.view.TemplateView;

/**
 * ViewDataBinding declares executeBindings, hasPendingBindings, invalidateAll, setVariable and
 * onFieldChange as abstract, and this class implements none of them, so any concrete subclass has
 * to.
 */
public abstract class PosterEditBinding extends ViewDataBinding {

    /**
     * Every field is final and is set exactly once, in the constructor, from the parameter with
     * the same name. The number in each name equals the parameter's position after the three
     * leading arguments, so imageView1 is the fourth argument and seekBar251 is the last.
     */
    public final ImageView imageView1;

    public final ImageView imageView2;

    /**
     * Its type comes from the app's backgroundsearch package. As with every field here, only the
     * reference is kept, so any listener or data for it must be attached by code that holds this
     * binding.
     */
    public final AutoCompleteSearchView autoCompleteSearchView3;

    public final ImageView imageView4;

    /**
     * seekBar5 is one of several SeekBar fields, along with seekBar82, seekBar194 through
     * seekBar205, and seekBar251. Because they share a type, passing two of them in swapped order
     * compiles and runs, and only the argument position ties each field to its bar.
     */
    public final SeekBar seekBar5;

    public final ImageView imageView6;

    /**
     * linearLayout8 is the first LinearLayout field. LinearLayout and RelativeLayout are both
     * ViewGroups but neither extends the other, so passing one where the other is declared fails
     * to compile.
     */
    public final ImageView imageView7;

    public final LinearLayout linearLayout8;

    public final ImageView imageView9;

    public final ImageView imageView10;

    public final ImageView imageView11;

    /**
     * ImageButton extends ImageView, so an ImageButton argument fits any ImageView parameter. The
     * reverse is not true: this parameter, like imageButton51, imageButton52, imageButton92,
     * imageButton93, imageButton133 and imageButton134, rejects a value whose static type is plain
     * ImageView.
     */
    public final ImageButton imageButton12;

    public final ImageView imageView13;

    public final ImageView imageView14;

    public final ImageView imageView15;

    public final ImageView imageView16;

    public final ImageView imageView17;

    /**
     * relativeLayout18 and its ImageView neighbours have unrelated types, so swapping this
     * argument with imageView17 or imageView19 fails to compile, unlike a swap inside a run of one
     * type.
     */
    public final RelativeLayout relativeLayout18;

    /**
     * imageView19 through imageView30 are twelve consecutive ImageView parameters. If two views in
     * this run are passed in swapped order, for example the one meant for imageView20 given first,
     * each field holds the other's view, and there is no compile error or runtime check.
     */
    public final ImageView imageView19;

    public final ImageView imageView20;

    public final ImageView imageView21;

    public final ImageView imageView22;

    public final ImageView imageView23;

    public final ImageView imageView24;

    public final ImageView imageView25;

    public final ImageView imageView26;

    public final ImageView imageView27;

    public final ImageView imageView28;

    public final ImageView imageView29;

    public final ImageView imageView30;

    /**
     * linearLayout31 and linearLayout32 are adjacent LinearLayout parameters, so exchanging them
     * at the call site goes unnoticed.
     */
    public final LinearLayout linearLayout31;

    public final LinearLayout linearLayout32;

    public final ImageView imageView33;

    public final ImageView imageView34;

    public final ImageView imageView35;

    public final ImageView imageView36;

    public final ImageView imageView37;

    /**
     * Button extends TextView in Android, so button38 and button39 accept TextView calls such as
     * setText. The two are adjacent and share a type, so their order at the call site is not
     * checked.
     */
    public final Button button38;

    public final Button button39;

    public final ImageView imageView40;

    /**
     * imageView40 through imageView50 are eleven ImageViews, with button39 before them and
     * imageButton51 after them. Swapping imageView50 with imageButton51 compiles only if the view
     * moved into imageButton51's position is statically an ImageButton; an ImageButton placed in
     * the run always compiles.
     */
    public final ImageView imageView41;

    public final ImageView imageView42;

    public final ImageView imageView43;

    public final ImageView imageView44;

    public final ImageView imageView45;

    public final ImageView imageView46;

    public final ImageView imageView47;

    public final ImageView imageView48;

    public final ImageView imageView49;

    public final ImageView imageView50;

    public final ImageButton imageButton51;

    public final ImageButton imageButton52;

    public final ImageView imageView53;

    public final ImageView imageView54;

    public final ImageView imageView55;

    public final ImageView imageView56;

    public final RelativeLayout relativeLayout57;

    public final LinearLayout linearLayout58;

    public final LinearLayout linearLayout59;

    public final LinearLayout linearLayout60;

    /**
     * Typed as the androidx CoordinatorLayout, so the argument must be that class or a subclass of
     * it.
     */
    public final CoordinatorLayout coordinatorLayout61;

    /**
     * pmAutoFitEditText62 and pmAutoFitEditText63 use an app type from the designer view package.
     * As with other same-typed neighbours, only their order in the call keeps them apart.
     */
    public final PMAutoFitEditText pmAutoFitEditText62;

    public final PMAutoFitEditText pmAutoFitEditText63;

    /**
     * Button extends TextView, so a Button argument would also compile here. Only the caller's
     * order keeps a view meant for button38 or button39 out of textView64.
     */
    public final TextView textView64;

    public final RelativeLayout relativeLayout65;

    /**
     * listView66 is the only ListView field. It takes a ListAdapter through setAdapter, unlike the
     * RecyclerView fields, which need a RecyclerView.Adapter and a LayoutManager.
     */
    public final ListView listView66;

    public final LinearLayout linearLayout67;

    public final LinearLayout linearLayout68;

    public final LinearLayout linearLayout69;

    public final LinearLayout linearLayout70;

    public final LinearLayout linearLayout71;

    public final LinearLayout linearLayout72;

    public final RelativeLayout relativeLayout73;

    public final LinearLayout linearLayout74;

    /**
     * frameLayout75, frameLayout76 and frameLayout77 are consecutive FrameLayouts, and
     * frameLayout127, frameLayout128 and frameLayout172 share the type. A FrameLayout argument
     * fits any of these six parameters, so its position alone decides which one it fills.
     */
    public final FrameLayout frameLayout75;

    public final FrameLayout frameLayout76;

    public final FrameLayout frameLayout77;

    public final ImageView imageView78;

    public final RelativeLayout relativeLayout79;

    /**
     * lineColorPicker80 is one of the LineColorPicker fields from the uz.shift.colorpicker
     * library, along with lineColorPicker81, lineColorPicker176, lineColorPicker208 and
     * lineColorPicker218. The first two are adjacent, so swapping them in the call goes
     * undetected.
     */
    public final LineColorPicker lineColorPicker80;

    public final LineColorPicker lineColorPicker81;

    /**
     * seekBar82 sits between a LineColorPicker and an ImageView, so, unlike the later SeekBar run,
     * swapping it with either neighbour is caught by the compiler.
     */
    public final SeekBar seekBar82;

    public final ImageView imageView83;

    public final ImageView imageView84;

    public final ImageView imageView85;

    public final ImageView imageView86;

    public final ImageView imageView87;

    public final ImageView imageView88;

    public final ImageView imageView89;

    public final ImageView imageView90;

    public final ImageView imageView91;

    public final ImageButton imageButton92;

    public final ImageButton imageButton93;

    /**
     * imageView94 through imageView109 are sixteen consecutive ImageViews, the longest run of that
     * type. A swapped pair inside it compiles and runs, with each view simply ending up in the
     * other's field.
     */
    public final ImageView imageView94;

    public final ImageView imageView95;

    public final ImageView imageView96;

    public final ImageView imageView97;

    public final ImageView imageView98;

    public final ImageView imageView99;

    public final ImageView imageView100;

    public final ImageView imageView101;

    public final ImageView imageView102;

    public final ImageView imageView103;

    public final ImageView imageView104;

    public final ImageView imageView105;

    public final ImageView imageView106;

    public final ImageView imageView107;

    public final ImageView imageView108;

    public final ImageView imageView109;

    /**
     * textView110 is the only field between imageView83 and imageView117 that is not an ImageView
     * or ImageButton, so exchanging it with imageView109 or imageView111 fails to compile.
     */
    public final TextView textView110;

    public final ImageView imageView111;

    public final ImageView imageView112;

    public final ImageView imageView113;

    public final ImageView imageView114;

    public final ImageView imageView115;

    public final ImageView imageView116;

    public final ImageView imageView117;

    public final LinearLayout linearLayout118;

    public final LinearLayout linearLayout119;

    public final LinearLayout linearLayout120;

    public final LinearLayout linearLayout121;

    public final LinearLayout linearLayout122;

    public final RelativeLayout relativeLayout123;

    public final LinearLayout linearLayout124;

    public final RelativeLayout relativeLayout125;

    public final LinearLayout linearLayout126;

    public final FrameLayout frameLayout127;

    public final FrameLayout frameLayout128;

    public final RelativeLayout relativeLayout129;

    public final LinearLayout linearLayout130;

    public final RelativeLayout relativeLayout131;

    public final LinearLayout linearLayout132;

    public final ImageButton imageButton133;

    public final ImageButton imageButton134;

    public final LinearLayout linearLayout135;

    public final LinearLayout linearLayout136;

    public final RelativeLayout relativeLayout137;

    public final LinearLayout linearLayout138;

    public final LinearLayout linearLayout139;

    public final LinearLayout linearLayout140;

    public final LinearLayout linearLayout141;

    public final LinearLayout linearLayout142;

    public final LinearLayout linearLayout143;

    public final RelativeLayout relativeLayout144;

    /**
     * scrollView145 is a ScrollView, which Android allows only one direct child. Adding a second
     * child view to it throws IllegalStateException, so any content has to go inside that single
     * child.
     */
    public final ScrollView scrollView145;

    public final LinearLayout linearLayout146;

    public final LinearLayout linearLayout147;

    public final RelativeLayout relativeLayout148;

    public final LinearLayout linearLayout149;

    public final RelativeLayout relativeLayout150;

    public final LinearLayout linearLayout151;

    public final RelativeLayout relativeLayout152;

    public final LinearLayout linearLayout153;

    public final LinearLayout linearLayout154;

    public final RelativeLayout relativeLayout155;

    public final RelativeLayout relativeLayout156;

    public final RelativeLayout relativeLayout157;

    public final RelativeLayout relativeLayout158;

    public final RelativeLayout relativeLayout159;

    public final RelativeLayout relativeLayout160;

    /**
     * linearLayout161 through linearLayout170 are ten consecutive LinearLayout parameters, the
     * longest run of that type, so their relative order rests entirely on the caller.
     */
    public final LinearLayout linearLayout161;

    public final LinearLayout linearLayout162;

    public final LinearLayout linearLayout163;

    public final LinearLayout linearLayout164;

    public final LinearLayout linearLayout165;

    public final LinearLayout linearLayout166;

    public final LinearLayout linearLayout167;

    public final LinearLayout linearLayout168;

    public final LinearLayout linearLayout169;

    public final LinearLayout linearLayout170;

    /**
     * This is Lottie's LottieAnimationView. This class never loads, plays or pauses it, so
     * playback is handled wherever the binding is used.
     */
    public final LottieAnimationView lottieAnimationView171;

    public final FrameLayout frameLayout172;

    public final RelativeLayout relativeLayout173;

    /**
     * The RecyclerView fields, recyclerView174, recyclerView175, recyclerView177 to
     * recyclerView181, recyclerView217, recyclerView220 and recyclerView228, show nothing until a
     * caller sets a LayoutManager and an adapter, since this class sets neither.
     */
    public final RecyclerView recyclerView174;

    public final RecyclerView recyclerView175;

    public final LineColorPicker lineColorPicker176;

    public final RecyclerView recyclerView177;

    public final RecyclerView recyclerView178;

    public final RecyclerView recyclerView179;

    public final RecyclerView recyclerView180;

    public final RecyclerView recyclerView181;

    /**
     * relativeLayout182 through relativeLayout192 form a run of eleven RelativeLayout parameters,
     * and, like the other single-type runs, a swap inside it compiles without complaint.
     */
    public final RelativeLayout relativeLayout182;

    public final RelativeLayout relativeLayout183;

    public final RelativeLayout relativeLayout184;

    public final RelativeLayout relativeLayout185;

    public final RelativeLayout relativeLayout186;

    public final RelativeLayout relativeLayout187;

    public final RelativeLayout relativeLayout188;

    public final RelativeLayout relativeLayout189;

    public final RelativeLayout relativeLayout190;

    public final RelativeLayout relativeLayout191;

    public final RelativeLayout relativeLayout192;

    public final LinearLayout linearLayout193;

    /**
     * seekBar194 through seekBar205 are twelve adjacent SeekBars. If a caller passed them in
     * reverse, seekBar194 would hold the view intended for seekBar205 and the other way round,
     * with each bar still working but reached through the wrong field.
     */
    public final SeekBar seekBar194;

    public final SeekBar seekBar195;

    public final SeekBar seekBar196;

    public final SeekBar seekBar197;

    public final SeekBar seekBar198;

    public final SeekBar seekBar199;

    public final SeekBar seekBar200;

    public final SeekBar seekBar201;

    public final SeekBar seekBar202;

    public final SeekBar seekBar203;

    public final SeekBar seekBar204;

    public final SeekBar seekBar205;

    public final LinearLayout linearLayout206;

    public final LinearLayout linearLayout207;

    /**
     * lineColorPicker208 sits between linearLayout207 and imageView209, so a swap with either
     * neighbour fails to compile, unlike a swap of lineColorPicker80 and lineColorPicker81.
     */
    public final LineColorPicker lineColorPicker208;

    public final ImageView imageView209;

    public final ImageView imageView210;

    /**
     * itemBinding211 is the one field typed PosterItemBinding, a class from this package, and it
     * is stored without being examined.
     */
    public final PosterItemBinding itemBinding211;

    /**
     * spinner212 to spinner215 are four adjacent Spinners. Each needs a SpinnerAdapter from the
     * caller before it can show choices, and their order in the call is not checked by type.
     */
    public final Spinner spinner212;

    public final Spinner spinner213;

    public final Spinner spinner214;

    public final Spinner spinner215;

    public final ImageView imageView216;

    public final RecyclerView recyclerView217;

    public final LineColorPicker lineColorPicker218;

    /**
     * templateView219 is typed as TemplateView from the app's view package and is held like the
     * other fields, with no setup here.
     */
    public final TemplateView templateView219;

    public final RecyclerView recyclerView220;

    public final ImageView imageView221;

    public final ImageView imageView222;

    /**
     * textView223 through textView227 are five TextViews. recyclerView228 follows them, and after
     * it comes the TextView run from textView229; that RecyclerView is the only type boundary
     * between the two runs.
     */
    public final TextView textView223;

    public final TextView textView224;

    public final TextView textView225;

    public final TextView textView226;

    public final TextView textView227;

    public final RecyclerView recyclerView228;

    /**
     * textView229 through textView245 are seventeen consecutive TextView parameters, the longest
     * single-type run in the class, so a reordering there is the hardest to spot.
     */
    public final TextView textView229;

    public final TextView textView230;

    public final TextView textView231;

    public final TextView textView232;

    public final TextView textView233;

    public final TextView textView234;

    public final TextView textView235;

    public final TextView textView236;

    public final TextView textView237;

    public final TextView textView238;

    public final TextView textView239;

    public final TextView textView240;

    public final TextView textView241;

    public final TextView textView242;

    public final TextView textView243;

    public final TextView textView244;

    public final TextView textView245;

    /**
     * relativeLayout246 interrupts the TextViews near the end, so swapping it with textView245 or
     * textView247 fails to compile.
     */
    public final RelativeLayout relativeLayout246;

    public final TextView textView247;

    public final TextView textView248;

    public final TextView textView249;

    public final ImageView imageView250;

    /**
     * As the final parameter, seekBar251 takes the last of the 255 JVM parameter slots this
     * constructor can use.
     */
    public final SeekBar seekBar251;

    /**
     * The JVM caps a method's parameters at 255 slots, counting the implicit this. Here this, the
     * three leading arguments and the 251 views use exactly 255 slots, so adding one more view
     * parameter fails to compile. No argument is null-checked, so a null leaves its field null
     * until the field is first used.
     */
    protected PosterEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView1, ImageView imageView2, AutoCompleteSearchView autoCompleteSearchView3,
        ImageView imageView4, SeekBar seekBar5, ImageView imageView6, ImageView imageView7,
        LinearLayout linearLayout8, ImageView imageView9, ImageView imageView10, ImageView imageView11,
        ImageButton imageButton12, ImageView imageView13, ImageView imageView14, ImageView imageView15,
        ImageView imageView16, ImageView imageView17, RelativeLayout relativeLayout18,
        ImageView imageView19, ImageView imageView20, ImageView imageView21, ImageView imageView22,
        ImageView imageView23, ImageView imageView24, ImageView imageView25, ImageView imageView26,
        ImageView imageView27, ImageView imageView28, ImageView imageView29, ImageView imageView30,
        LinearLayout linearLayout31, LinearLayout linearLayout32, ImageView imageView33,
        ImageView imageView34, ImageView imageView35, ImageView imageView36, ImageView imageView37,
        Button button38, Button button39, ImageView imageView40, ImageView imageView41,
        ImageView imageView42, ImageView imageView43, ImageView imageView44, ImageView imageView45,
        ImageView imageView46, ImageView imageView47, ImageView imageView48, ImageView imageView49,
        ImageView imageView50, ImageButton imageButton51, ImageButton imageButton52,
        ImageView imageView53, ImageView imageView54, ImageView imageView55, ImageView imageView56,
        RelativeLayout relativeLayout57, LinearLayout linearLayout58, LinearLayout linearLayout59,
        LinearLayout linearLayout60, CoordinatorLayout coordinatorLayout61,
        PMAutoFitEditText pmAutoFitEditText62, PMAutoFitEditText pmAutoFitEditText63,
        TextView textView64, RelativeLayout relativeLayout65, ListView listView66,
        LinearLayout linearLayout67, LinearLayout linearLayout68, LinearLayout linearLayout69,
        LinearLayout linearLayout70, LinearLayout linearLayout71, LinearLayout linearLayout72,
        RelativeLayout relativeLayout73, LinearLayout linearLayout74, FrameLayout frameLayout75,
        FrameLayout frameLayout76, FrameLayout frameLayout77, ImageView imageView78,
        RelativeLayout relativeLayout79, LineColorPicker lineColorPicker80,
        LineColorPicker lineColorPicker81, SeekBar seekBar82, ImageView imageView83,
        ImageView imageView84, ImageView imageView85, ImageView imageView86, ImageView imageView87,
        ImageView imageView88, ImageView imageView89, ImageView imageView90, ImageView imageView91,
        ImageButton imageButton92, ImageButton imageButton93, ImageView imageView94,
        ImageView imageView95, ImageView imageView96, ImageView imageView97, ImageView imageView98,
        ImageView imageView99, ImageView imageView100, ImageView imageView101,
        ImageView imageView102, ImageView imageView103, ImageView imageView104,
        ImageView imageView105, ImageView imageView106, ImageView imageView107,
        ImageView imageView108, ImageView imageView109, TextView textView110,
        ImageView imageView111, ImageView imageView112, ImageView imageView113,
        ImageView imageView114, ImageView imageView115, ImageView imageView116,
        ImageView imageView117, LinearLayout linearLayout118, LinearLayout linearLayout119,
        LinearLayout linearLayout120, LinearLayout linearLayout121, LinearLayout linearLayout122,
        RelativeLayout relativeLayout123, LinearLayout linearLayout124,
        RelativeLayout relativeLayout125, LinearLayout linearLayout126, FrameLayout frameLayout127,
        FrameLayout frameLayout128, RelativeLayout relativeLayout129, LinearLayout linearLayout130,
        RelativeLayout relativeLayout131, LinearLayout linearLayout132, ImageButton imageButton133,
        ImageButton imageButton134, LinearLayout linearLayout135, LinearLayout linearLayout136,
        RelativeLayout relativeLayout137, LinearLayout linearLayout138, LinearLayout linearLayout139,
        LinearLayout linearLayout140, LinearLayout linearLayout141, LinearLayout linearLayout142,
        LinearLayout linearLayout143, RelativeLayout relativeLayout144, ScrollView scrollView145,
        LinearLayout linearLayout146, LinearLayout linearLayout147, RelativeLayout relativeLayout148,
        LinearLayout linearLayout149, RelativeLayout relativeLayout150, LinearLayout linearLayout151,
        RelativeLayout relativeLayout152, LinearLayout linearLayout153, LinearLayout linearLayout154,
        RelativeLayout relativeLayout155, RelativeLayout relativeLayout156,
        RelativeLayout relativeLayout157, RelativeLayout relativeLayout158,
        RelativeLayout relativeLayout159, RelativeLayout relativeLayout160,
        LinearLayout linearLayout161, LinearLayout linearLayout162, LinearLayout linearLayout163,
        LinearLayout linearLayout164, LinearLayout linearLayout165, LinearLayout linearLayout166,
        LinearLayout linearLayout167, LinearLayout linearLayout168, LinearLayout linearLayout169,
        LinearLayout linearLayout170, LottieAnimationView lottieAnimationView171,
        FrameLayout frameLayout172, RelativeLayout relativeLayout173,
        RecyclerView recyclerView174, RecyclerView recyclerView175,
        LineColorPicker lineColorPicker176, RecyclerView recyclerView177,
        RecyclerView recyclerView178, RecyclerView recyclerView179,
        RecyclerView recyclerView180, RecyclerView recyclerView181,
        RelativeLayout relativeLayout182, RelativeLayout relativeLayout183,
        RelativeLayout relativeLayout184, RelativeLayout relativeLayout185,
        RelativeLayout relativeLayout186, RelativeLayout relativeLayout187,
        RelativeLayout relativeLayout188, RelativeLayout relativeLayout189,
        RelativeLayout relativeLayout190, RelativeLayout relativeLayout191,
        RelativeLayout relativeLayout192, LinearLayout linearLayout193, SeekBar seekBar194,
        SeekBar seekBar195, SeekBar seekBar196, SeekBar seekBar197, SeekBar seekBar198,
        SeekBar seekBar199, SeekBar seekBar200, SeekBar seekBar201, SeekBar seekBar202,
        SeekBar seekBar203, SeekBar seekBar204, SeekBar seekBar205, LinearLayout linearLayout206,
        LinearLayout linearLayout207, LineColorPicker lineColorPicker208, ImageView imageView209,
        ImageView imageView210, PosterItemBinding itemBinding211, Spinner spinner212, Spinner spinner213,
        Spinner spinner214, Spinner spinner215, ImageView imageView216,
        RecyclerView recyclerView217, LineColorPicker lineColorPicker218,
        TemplateView templateView219, RecyclerView recyclerView220, ImageView imageView221,
        ImageView imageView222, TextView textView223, TextView textView224, TextView textView225,
        TextView textView226, TextView textView227, RecyclerView recyclerView228,
        TextView textView229, TextView textView230, TextView textView231, TextView textView232,
        TextView textView233, TextView textView234, TextView textView235, TextView textView236,
        TextView textView237, TextView textView238, TextView textView239, TextView textView240,
        TextView textView241, TextView textView242, TextView textView243, TextView textView244,
        TextView textView245, RelativeLayout relativeLayout246, TextView textView247,
        TextView textView248, TextView textView249, ImageView imageView250, SeekBar seekBar251) {
        // Java requires this call to come first, so every field is still unassigned while
        // ViewDataBinding's constructor runs. That constructor keeps the root and binding
        // component and sizes its array of local observable listeners from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow the parameter order. Every field is a blank final, so leaving out any
        // one of these lines is a compile error, and adding or removing a view means changing the
        // field, the parameter and its assignment together.
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.autoCompleteSearchView3 = autoCompleteSearchView3;
        this.imageView4 = imageView4;
        this.seekBar5 = seekBar5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.linearLayout8 = linearLayout8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageButton12 = imageButton12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.imageView16 = imageView16;
        this.imageView17 = imageView17;
        this.relativeLayout18 = relativeLayout18;
        this.imageView19 = imageView19;
        this.imageView20 = imageView20;
        this.imageView21 = imageView21;
        this.imageView22 = imageView22;
        this.imageView23 = imageView23;
        this.imageView24 = imageView24;
        this.imageView25 = imageView25;
        this.imageView26 = imageView26;
        this.imageView27 = imageView27;
        this.imageView28 = imageView28;
        this.imageView29 = imageView29;
        this.imageView30 = imageView30;
        this.linearLayout31 = linearLayout31;
        this.linearLayout32 = linearLayout32;
        this.imageView33 = imageView33;
        this.imageView34 = imageView34;
        this.imageView35 = imageView35;
        this.imageView36 = imageView36;
        this.imageView37 = imageView37;
        this.button38 = button38;
        this.button39 = button39;
        this.imageView40 = imageView40;
        this.imageView41 = imageView41;
        this.imageView42 = imageView42;
        this.imageView43 = imageView43;
        this.imageView44 = imageView44;
        this.imageView45 = imageView45;
        this.imageView46 = imageView46;
        this.imageView47 = imageView47;
        this.imageView48 = imageView48;
        this.imageView49 = imageView49;
        this.imageView50 = imageView50;
        this.imageButton51 = imageButton51;
        this.imageButton52 = imageButton52;
        this.imageView53 = imageView53;
        this.imageView54 = imageView54;
        this.imageView55 = imageView55;
        this.imageView56 = imageView56;
        this.relativeLayout57 = relativeLayout57;
        this.linearLayout58 = linearLayout58;
        this.linearLayout59 = linearLayout59;
        this.linearLayout60 = linearLayout60;
        this.coordinatorLayout61 = coordinatorLayout61;
        this.pmAutoFitEditText62 = pmAutoFitEditText62;
        this.pmAutoFitEditText63 = pmAutoFitEditText63;
        this.textView64 = textView64;
        this.relativeLayout65 = relativeLayout65;
        this.listView66 = listView66;
        this.linearLayout67 = linearLayout67;
        this.linearLayout68 = linearLayout68;
        this.linearLayout69 = linearLayout69;
        this.linearLayout70 = linearLayout70;
        this.linearLayout71 = linearLayout71;
        this.linearLayout72 = linearLayout72;
        this.relativeLayout73 = relativeLayout73;
        this.linearLayout74 = linearLayout74;
        this.frameLayout75 = frameLayout75;
        this.frameLayout76 = frameLayout76;
        this.frameLayout77 = frameLayout77;
        this.imageView78 = imageView78;
        this.relativeLayout79 = relativeLayout79;
        this.lineColorPicker80 = lineColorPicker80;
        this.lineColorPicker81 = lineColorPicker81;
        this.seekBar82 = seekBar82;
        this.imageView83 = imageView83;
        this.imageView84 = imageView84;
        this.imageView85 = imageView85;
        this.imageView86 = imageView86;
        this.imageView87 = imageView87;
        this.imageView88 = imageView88;
        this.imageView89 = imageView89;
        this.imageView90 = imageView90;
        this.imageView91 = imageView91;
        this.imageButton92 = imageButton92;
        this.imageButton93 = imageButton93;
        this.imageView94 = imageView94;
        this.imageView95 = imageView95;
        this.imageView96 = imageView96;
        this.imageView97 = imageView97;
        this.imageView98 = imageView98;
        this.imageView99 = imageView99;
        this.imageView100 = imageView100;
        this.imageView101 = imageView101;
        this.imageView102 = imageView102;
        this.imageView103 = imageView103;
        this.imageView104 = imageView104;
        this.imageView105 = imageView105;
        this.imageView106 = imageView106;
        this.imageView107 = imageView107;
        this.imageView108 = imageView108;
        this.imageView109 = imageView109;
        this.textView110 = textView110;
        this.imageView111 = imageView111;
        this.imageView112 = imageView112;
        this.imageView113 = imageView113;
        this.imageView114 = imageView114;
        this.imageView115 = imageView115;
        this.imageView116 = imageView116;
        this.imageView117 = imageView117;
        this.linearLayout118 = linearLayout118;
        this.linearLayout119 = linearLayout119;
        this.linearLayout120 = linearLayout120;
        this.linearLayout121 = linearLayout121;
        this.linearLayout122 = linearLayout122;
        this.relativeLayout123 = relativeLayout123;
        this.linearLayout124 = linearLayout124;
        this.relativeLayout125 = relativeLayout125;
        this.linearLayout126 = linearLayout126;
        this.frameLayout127 = frameLayout127;
        this.frameLayout128 = frameLayout128;
        this.relativeLayout129 = relativeLayout129;
        this.linearLayout130 = linearLayout130;
        this.relativeLayout131 = relativeLayout131;
        this.linearLayout132 = linearLayout132;
        this.imageButton133 = imageButton133;
        this.imageButton134 = imageButton134;
        this.linearLayout135 = linearLayout135;
        this.linearLayout136 = linearLayout136;
        this.relativeLayout137 = relativeLayout137;
        this.linearLayout138 = linearLayout138;
        this.linearLayout139 = linearLayout139;
        this.linearLayout140 = linearLayout140;
        this.linearLayout141 = linearLayout141;
        this.linearLayout142 = linearLayout142;
        this.linearLayout143 = linearLayout143;
        this.relativeLayout144 = relativeLayout144;
        this.scrollView145 = scrollView145;
        this.linearLayout146 = linearLayout146;
        this.linearLayout147 = linearLayout147;
        this.relativeLayout148 = relativeLayout148;
        this.linearLayout149 = linearLayout149;
        this.relativeLayout150 = relativeLayout150;
        this.linearLayout151 = linearLayout151;
        this.relativeLayout152 = relativeLayout152;
        this.linearLayout153 = linearLayout153;
        this.linearLayout154 = linearLayout154;
        this.relativeLayout155 = relativeLayout155;
        this.relativeLayout156 = relativeLayout156;
        this.relativeLayout157 = relativeLayout157;
        this.relativeLayout158 = relativeLayout158;
        this.relativeLayout159 = relativeLayout159;
        this.relativeLayout160 = relativeLayout160;
        this.linearLayout161 = linearLayout161;
        this.linearLayout162 = linearLayout162;
        this.linearLayout163 = linearLayout163;
        this.linearLayout164 = linearLayout164;
        this.linearLayout165 = linearLayout165;
        this.linearLayout166 = linearLayout166;
        this.linearLayout167 = linearLayout167;
        this.linearLayout168 = linearLayout168;
        this.linearLayout169 = linearLayout169;
        this.linearLayout170 = linearLayout170;
        this.lottieAnimationView171 = lottieAnimationView171;
        this.frameLayout172 = frameLayout172;
        this.relativeLayout173 = relativeLayout173;
        this.recyclerView174 = recyclerView174;
        this.recyclerView175 = recyclerView175;
        this.lineColorPicker176 = lineColorPicker176;
        this.recyclerView177 = recyclerView177;
        this.recyclerView178 = recyclerView178;
        this.recyclerView179 = recyclerView179;
        this.recyclerView180 = recyclerView180;
        this.recyclerView181 = recyclerView181;
        this.relativeLayout182 = relativeLayout182;
        this.relativeLayout183 = relativeLayout183;
        this.relativeLayout184 = relativeLayout184;
        this.relativeLayout185 = relativeLayout185;
        this.relativeLayout186 = relativeLayout186;
        this.relativeLayout187 = relativeLayout187;
        this.relativeLayout188 = relativeLayout188;
        this.relativeLayout189 = relativeLayout189;
        this.relativeLayout190 = relativeLayout190;
        this.relativeLayout191 = relativeLayout191;
        this.relativeLayout192 = relativeLayout192;
        this.linearLayout193 = linearLayout193;
        this.seekBar194 = seekBar194;
        this.seekBar195 = seekBar195;
        this.seekBar196 = seekBar196;
        this.seekBar197 = seekBar197;
        this.seekBar198 = seekBar198;
        this.seekBar199 = seekBar199;
        this.seekBar200 = seekBar200;
        this.seekBar201 = seekBar201;
        this.seekBar202 = seekBar202;
        this.seekBar203 = seekBar203;
        this.seekBar204 = seekBar204;
        this.seekBar205 = seekBar205;
        this.linearLayout206 = linearLayout206;
        this.linearLayout207 = linearLayout207;
        this.lineColorPicker208 = lineColorPicker208;
        this.imageView209 = imageView209;
        this.imageView210 = imageView210;
        // The PosterItemBinding reference is stored without any call on it, so whatever state it
        // needs is set by whoever created it.
        this.itemBinding211 = itemBinding211;
        this.spinner212 = spinner212;
        this.spinner213 = spinner213;
        this.spinner214 = spinner214;
        this.spinner215 = spinner215;
        this.imageView216 = imageView216;
        this.recyclerView217 = recyclerView217;
        this.lineColorPicker218 = lineColorPicker218;
        this.templateView219 = templateView219;
        this.recyclerView220 = recyclerView220;
        this.imageView221 = imageView221;
        this.imageView222 = imageView222;
        this.textView223 = textView223;
        this.textView224 = textView224;
        this.textView225 = textView225;
        this.textView226 = textView226;
        this.textView227 = textView227;
        this.recyclerView228 = recyclerView228;
        this.textView229 = textView229;
        this.textView230 = textView230;
        this.textView231 = textView231;
        this.textView232 = textView232;
        this.textView233 = textView233;
        this.textView234 = textView234;
        this.textView235 = textView235;
        this.textView236 = textView236;
        this.textView237 = textView237;
        this.textView238 = textView238;
        this.textView239 = textView239;
        this.textView240 = textView240;
        this.textView241 = textView241;
        this.textView242 = textView242;
        this.textView243 = textView243;
        this.textView244 = textView244;
        this.textView245 = textView245;
        this.relativeLayout246 = relativeLayout246;
        this.textView247 = textView247;
        this.textView248 = textView248;
        this.textView249 = textView249;
        this.imageView250 = imageView250;
        // After this last assignment all 251 fields are set, and control returns to the calling
        // subclass constructor. Nothing in this class requests a rebind.
        this.seekBar251 = seekBar251;
    }
}

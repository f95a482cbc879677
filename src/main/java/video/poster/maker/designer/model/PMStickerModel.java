/*
 * Maps a JSON object whose keys are numbered sticker groups, from "1_offer" to "28_Kitty", each
 * holding a list of strings. Keys start with a digit, which a Java identifier cannot, so each
 * field carries a leading underscore and @SerializedName supplies the real key. Every list starts
 * empty, so a group missing from the response reads as an empty list, while a group sent as JSON
 * null reads as null.
 */
package video.poster.maker.designer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PMStickerModel {

    /**
     * Keys are matched exactly and case-sensitively, so the mixed casing below, such as
     * "14_Birthday" beside "11_party", must be kept as written.
     */
    @Expose
    @SerializedName("1_offer")
    private List<String> _1Offer = new ArrayList<>();
    @Expose
    @SerializedName("2_sale")
    private List<String> _2Sale = new ArrayList<>();
    /**
     * The key reads "3_stricker"; the annotation must match the server's key letter for letter,
     * whatever the spelling, or this list stays empty.
     */
    @Expose
    @SerializedName("3_stricker")
    private List<String> _3Stricker = new ArrayList<>();
    @Expose
    @SerializedName("4_banner")
    private List<String> _4Banner = new ArrayList<>();
    @Expose
    @SerializedName("5_ribbon")
    private List<String> _5Ribbon = new ArrayList<>();
    @Expose
    @SerializedName("6_arrow")
    private List<String> _6Arrow = new ArrayList<>();
    @Expose
    @SerializedName("7_decoration")
    private List<String> _7Decoration = new ArrayList<>();
    @Expose
    @SerializedName("8_word")
    private List<String> _8Word = new ArrayList<>();
    @Expose
    @SerializedName("9_vintage")
    private List<String> _9Vintage = new ArrayList<>();
    @Expose
    @SerializedName("10_Celebration day")
    private List<String> _10CelebrationDay = new ArrayList<>();
    @Expose
    @SerializedName("11_party")
    private List<String> _11Party = new ArrayList<>();
    @Expose
    @SerializedName("12_love")
    private List<String> _12Love = new ArrayList<>();
    @Expose
    @SerializedName("13_music")
    private List<String> _13Music = new ArrayList<>();
    @Expose
    @SerializedName("14_Birthday")
    private List<String> _14Birthday = new ArrayList<>();
    @Expose
    @SerializedName("15_Valentine")
    private List<String> _15Valentine = new ArrayList<>();
    @Expose
    @SerializedName("16_festival")
    private List<String> _16Festival = new ArrayList<>();
    @Expose
    @SerializedName("17_nature")
    private List<String> _17Nature = new ArrayList<>();
    @Expose
    @SerializedName("18_sport")
    private List<String> _18Sport = new ArrayList<>();
    @Expose
    @SerializedName("19_car")
    private List<String> _19Car = new ArrayList<>();
    @Expose
    @SerializedName("20_emoji")
    private List<String> _20Emoji = new ArrayList<>();
    @Expose
    @SerializedName("21_college")
    private List<String> _21College = new ArrayList<>();
    @Expose
    @SerializedName("22_coffee")
    private List<String> _22Coffee = new ArrayList<>();
    @Expose
    @SerializedName("23_Halloween")
    private List<String> _23Halloween = new ArrayList<>();
    /**
     * A separate key from "3_stricker", so the two groups are parsed into distinct lists.
     */
    @Expose
    @SerializedName("24_black_stricker")
    private List<String> _24BlackStricker = new ArrayList<>();
    @Expose
    @SerializedName("25_animal")
    private List<String> _25Animal = new ArrayList<>();
    @Expose
    @SerializedName("26_Butterfly")
    private List<String> _26Butterfly = new ArrayList<>();
    /**
     * Bound to "27_cartton" as written; the Java name mirrors that spelling.
     */
    @Expose
    @SerializedName("27_cartton")
    private List<String> _27Cartton = new ArrayList<>();
    @Expose
    @SerializedName("28_Kitty")
    private List<String> _28Kitty = new ArrayList<>();

    /**
     * Getters are ordered as strings rather than numbers, so get1Offer falls after get19Car and
     * get2Sale after get28Kitty; search by name rather than position.
     */
    public List<String> get10CelebrationDay() {
        return _10CelebrationDay;
    }

    public List<String> get11Party() {
        return _11Party;
    }

    public List<String> get12Love() {
        return _12Love;
    }

    public List<String> get13Music() {
        return _13Music;
    }

    public List<String> get14Birthday() {
        return _14Birthday;
    }

    public List<String> get15Valentine() {
        return _15Valentine;
    }

    public List<String> get16Festival() {
        return _16Festival;
    }

    public List<String> get17Nature() {
        return _17Nature;
    }

    public List<String> get18Sport() {
        return _18Sport;
    }

    public List<String> get19Car() {
        return _19Car;
    }

    /**
     * Returns the list for key "1_offer"; with no such key in the response this is the initial
     * empty list, not null, unless a setter or an explicit JSON null replaced it.
     */
    public List<String> get1Offer() {
        return _1Offer;
    }

    public List<String> get20Emoji() {
        return _20Emoji;
    }

    public List<String> get21College() {
        return _21College;
    }

    public List<String> get22Coffee() {
        return _22Coffee;
    }

    public List<String> get23Halloween() {
        return _23Halloween;
    }

    public List<String> get24BlackStricker() {
        return _24BlackStricker;
    }

    public List<String> get25Animal() {
        return _25Animal;
    }

    public List<String> get26Butterfly() {
        return _26Butterfly;
    }

    public List<String> get27Cartton() {
        return _27Cartton;
    }

    public List<String> get28Kitty() {
        return _28Kitty;
    }

    /**
     * get2Sale through get9Vintage close the getters because their names sort after "28".
     */
    public List<String> get2Sale() {
        return _2Sale;
    }

    public List<String> get3Stricker() {
        return _3Stricker;
    }

    public List<String> get4Banner() {
        return _4Banner;
    }

    public List<String> get5Ribbon() {
        return _5Ribbon;
    }

    public List<String> get6Arrow() {
        return _6Arrow;
    }

    public List<String> get7Decoration() {
        return _7Decoration;
    }

    public List<String> get8Word() {
        return _8Word;
    }

    public List<String> get9Vintage() {
        return _9Vintage;
    }

    /**
     * Setters replace the list reference instead of copying, so later changes to the caller's list
     * show through the getter, and passing null drops the empty default.
     */
    public void set10CelebrationDay(List<String> _10CelebrationDay) {
        this._10CelebrationDay = _10CelebrationDay;
    }

    public void set11Party(List<String> _11Party) {
        this._11Party = _11Party;
    }

    public void set12Love(List<String> _12Love) {
        this._12Love = _12Love;
    }

    public void set13Music(List<String> _13Music) {
        this._13Music = _13Music;
    }

    public void set14Birthday(List<String> _14Birthday) {
        this._14Birthday = _14Birthday;
    }

    public void set15Valentine(List<String> _15Valentine) {
        this._15Valentine = _15Valentine;
    }

    public void set16Festival(List<String> _16Festival) {
        this._16Festival = _16Festival;
    }

    public void set17Nature(List<String> _17Nature) {
        this._17Nature = _17Nature;
    }

    public void set18Sport(List<String> _18Sport) {
        this._18Sport = _18Sport;
    }

    public void set19Car(List<String> _19Car) {
        this._19Car = _19Car;
    }

    /**
     * Same string ordering as the getters: set1Offer sits after set19Car.
     */
    public void set1Offer(List<String> _1Offer) {
        this._1Offer = _1Offer;
    }

    public void set20Emoji(List<String> _20Emoji) {
        this._20Emoji = _20Emoji;
    }

    public void set21College(List<String> _21College) {
        this._21College = _21College;
    }

    public void set22Coffee(List<String> _22Coffee) {
        this._22Coffee = _22Coffee;
    }

    public void set23Halloween(List<String> _23Halloween) {
        this._23Halloween = _23Halloween;
    }

    public void set24BlackStricker(List<String> _24BlackStricker) {
        this._24BlackStricker = _24BlackStricker;
    }

    public void set25Animal(List<String> _25Animal) {
        this._25Animal = _25Animal;
    }

    public void set26Butterfly(List<String> _26Butterfly) {
        this._26Butterfly = _26Butterfly;
    }

    public void set27Cartton(List<String> _27Cartton) {
        this._27Cartton = _27Cartton;
    }

    public void set28Kitty(List<String> _28Kitty) {
        this._28Kitty = _28Kitty;
    }

    /**
     * Setters for groups 2 to 9 end the class for the same sorting reason.
     */
    public void set2Sale(List<String> _2Sale) {
        this._2Sale = _2Sale;
    }

    public void set3Stricker(List<String> _3Stricker) {
        this._3Stricker = _3Stricker;
    }

    public void set4Banner(List<String> _4Banner) {
        this._4Banner = _4Banner;
    }

    public void set5Ribbon(List<String> _5Ribbon) {
        this._5Ribbon = _5Ribbon;
    }

    public void set6Arrow(List<String> _6Arrow) {
        this._6Arrow = _6Arrow;
    }

    public void set7Decoration(List<String> _7Decoration) {
        this._7Decoration = _7Decoration;
    }

    public void set8Word(List<String> _8Word) {
        this._8Word = _8Word;
    }

    /**
     * set9Vintage is the last member; each of the 28 groups has exactly one getter and one setter.
     */
    public void set9Vintage(List<String> _9Vintage) {
        this._9Vintage = _9Vintage;
    }
}

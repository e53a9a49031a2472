/*
 * Compile-time constants for the information screens: a paragraph of advice for each topic, a
 * float paired with some paragraphs, and three site addresses. DetailActivity reads the addresses
 * to open the site, the skin-cancer page or the UV index page in an external viewer. Because these
 * are static final strings and floats, javac copies their values into the classes that use them,
 * so a change here needs those classes recompiled as well.
 */
package keyhole.ecosport.uv;

/**
 * Informational texts, label positions and site URLs.
 */
public class Constants {

    /**
     * Each multi-line text is joined with + at compile time, so it remains a single constant
     * string; mid-day sun has one paragraph and no position constant.
     */
    public static final String MID_DAY_SUN_LABEL_1 = 
        "Mid-day sun traditionally has meant sun exposure at noon. However, with respect to sun protection, the American " +
        "Academy of Dermatology suggests aggressive sun protection should be taken between 10 AM and 3 PM. This includes " +
        "the use of sunscreen, wearing sunglasses, wearing sun protective clothing, and avoiding the sun.";
	
    public static final String SUNGLASSES_LABEL_1 =
        "Every day use of sunglasses can provide long-term protection for your eyes. Sunglasses that block 99-100% of UVA " +
        "and UVB radiation will protect your eyes from cataracts and macular degeneration. In addition, wearing sunglasses " +
        "will protect your eyelids from skin cancer. Contact lenses, alone, will not protect your eyes from the sun.";
    
    public static final String SUNGLASSES_LABEL_2 =
        "Higher altitudes can increase sun exposure, as can the reflection of the sun off of snow, sand, concrete and " +
        "water. Dark lenses are ideal for sunny days, and polarized lenses help reflect the glare off of snow, water and " +
        "pavement.";
    /**
     * Only some paragraphs have a position: the second paragraph for sunglasses, clothing and
     * sunscreen, and both UV index paragraphs.
     */
    public static final float SUNGLASSES_LABEL_2_POS = 240;   
    
    /**
     * The figures in this text are arithmetic on one rating: UPF 50 passes 1/50, which is 2%, and
     * blocks 49/50, which is 98%.
     */
    public static final String CLOTHING_LABEL_1 = 
        "The Ultraviolet Protection Factor (UPF) is a rating system for fabric and sun protection. It is similar to the " +
        "Sun Protection Factor (SPF) for skin. Garments with a UPF of 50 allow 1/50th of UV radiation to pass through them. " +
        "Therefore, they block 49/50ths of UV radiation, which represents 98% of UV radiation.";	
	
    public static final String CLOTHING_LABEL_2 = 
        "A white t-shirt typically has a UPF rating of 5. Factors that help increase UPF include darker colors, tighter " +
	    "weaves, material weight, less stretch, and dryness. Wide brimmed hats also provide shade and are often UPF-rated. " +
	    "Though helpful, baseball caps and visors provide less protection from the sun than wide brimmed hats.";
    
    public static final float CLOTHING_LABEL_2_POS = 240;
    
    public static final String SUNSCREEN_LABEL_1 = 
    	"Sun Protection Factor (SPF) is based on a scientific formula for Ultraviolet (UV) light exposure, and the amount " +
        "of time of exposure until sunburn. The American Academy of Dermatology strongly recommends daily use of a minimum " +
        "broad spectrum SPF 30, which blocks 97% of UVA and UVB. Less than SPF 30 does not provide enough protection. ";
    
    public static final String SUNSCREEN_LABEL_2 =
        "Sunscreen should be applied 15 to 30 minutes prior to sun exposure, and again 15 to 30 minutes after sun exposure. " +
        "For maximum results, the application of sun protection should be repeated hourly. The amount of sunscreen cream " +
        "used for an entire body (with swim suit) is approximately 30ml (two tablespoons; six teaspoons; or one shot glass). " +
        "For maximum daily protection of the face and ears, apply approximately three fingertip units of cream.";
        
    public static final float SUNSCREEN_LABEL_2_POS = 281;
    
    public static final String UV_INDEX_LABEL_1 = 
    	"The UV Index, which ranges from 0-16, measures the amount of skin damaging UV radiation expected to reach the earth\ufffds surface. " +
    	"It varies throughout the day, with the highest levels between Noon and 1 PM. The higher the number, the more damaging the UV radiation "
    + "is to skin and eyes. ";
    public static final float UV_INDEX_LABEL_1_POS = 300;
    
    public static final String UV_INDEX_LABEL_2 = "The two types of radiation that affect skin, lips and eyes are UV-A and UV-B. Protection from exposure to UV can prevent more than 80% of skin cancers.";
    public static final float UV_INDEX_LABEL_2_POS = 115;
    
    /**
     * The only paragraph for unprotected skin, with no position constant.
     */
    public static final String UNPROTECTED_SKIN_LABEL_1 = "Because skin damage begins long before skin becomes tan or sunburned, use this Unprotected Skin Damage alert " +
    "(information from the UV index that includes a numerical time frame) to learn how long a person can be in the sun before damage occurs. " +
    "Light skin, reflective surfaces, and altitude may further decrease the times shown.";
    
    /**
     * DetailActivity compares page link targets with this and ECOSPORT_UV_URL using exact equals,
     * so a link must match these strings character for character to be opened.
     */
    public static final String ECOSPORT_CANCER_URL = "http://uvinfo.example/skin_cancer.html";
    /**
     * Also opened when the title image on the UV index detail screen is tapped.
     */
    public static final String ECOSPORT_UV_URL = "http://uvinfo.example/uv_index.html";
    /**
     * Opened in an external viewer when the logo on the detail or search screen is tapped.
     */
    public static final String ECOSPORT_URL = "http://uvinfo.example";  

}

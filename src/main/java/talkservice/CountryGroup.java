package talkservice;

/** Groups of countries the talk service keeps a country list for. */
public enum CountryGroup {
    EUROPEAN_ECONOMIC_AREA
}

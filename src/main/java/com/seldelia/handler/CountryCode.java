/*
 * Defines a fixed table of country constants and a small wrapper that reads one of them back. Each
 * constant is a Country holding a three-letter code, an int value and a padded display string.
 * Class initialization builds every constant once, in declaration order, and nothing shown changes
 * their fields afterwards. A caller in the same package wraps one constant with new
 * CountryCode(CountryCode.X) and then calls getCountryCode, getCountryValue or getCountryDesc.
 * Each getter dereferences the wrapped Country at call time and returns the stored value
 * untouched, so display text keeps its leading tab and trailing padding unless the caller trims
 * it.
 */
package com.seldelia.handler;

/**
 * The class plays two roles without sharing state between them. The constants are static and
 * shared by the whole program, while the wrapped country belongs to each instance. Because the
 * constants are public static final, their references can't be reassigned, though every wrapper
 * built from the same constant points at the same Country object.
 */
public class CountryCode {

   /**
    * Each constant passes the code string, then the int value, then the description, matching the
    * Country constructor's parameter order. Swapping the first and third arguments would still
    * compile, because both are String, so that order has to be kept by hand. Most descriptions are
    * a tab followed by the name padded with spaces, so that the entries line up at one common
    * width.
    */
   public static final Country AFG = new Country("AFG", 4, "	Afghanistan                                 ");
  public static final Country ALA = new Country("ALA", 584, "	Aland Islands                               ");
   public  static final Country ALB = new Country("ALB", 8, "	Albania                                     ");
    public static final Country DZA = new Country("DZA", 18, "	Algeria                                     ");
   public  static final Country ASM = new Country("ASM", 22, "	American Samoa                              ");
   public  static final Country AND = new Country("AND", 32, "	Andorra                                     ");
   public  static final Country AGO = new Country("AGO", 36, "	Angola                                      ");
  public static  final Country AIA = new Country("AIA", 1632, "	Anguilla                                    ");
    public static final Country ATA = new Country("ATA", 16, "	Antarctica                                  ");
  public  static  final Country ATG = new Country("ATG", 40, "	Antigua and Barbuda                         ");
   public  static final Country ARG = new Country("ARG", 50, "	Argentina                                   ");
 public   static final Country ARM = new Country("ARM", 81, "	Armenia                                     ");
  public static final Country ABW = new Country("ABW", 1331, "	Aruba                                       ");
  public  static final Country AUS = new Country("AUS", 54, "	Australia                                   ");
 public   static final Country AUT = new Country("AUT", 64, "	Austria                                     ");
 public   static final Country AZE = new Country("AZE", 49, "	Azerbaijan                                  ");
 public   static final Country BHS = new Country("BHS", 68, "	Bahamas                                     ");
 public   static final Country BHR = new Country("BHR", 72, "	Bahrain                                     ");
 public   static final Country BGD = new Country("BGD", 80, "	Bangladesh                                  ");
 public   static final Country BRB = new Country("BRB", 82, "	Barbados                                    ");
 public   static final Country BLR = new Country("BLR", 274, "	Belarus                                     ");
public     static final Country BEL = new Country("BEL", 86, "	Belgium                                     ");
 public   static final Country BLZ = new Country("BLZ", 132, "	Belize                                      ");
 public   static final Country BEN = new Country("BEN", 516, "	Benin                                       ");
public    static final Country BMU = new Country("BMU", 96, "	Bermuda                                     ");
 public   static final Country BTN = new Country("BTN", 100, "	Bhutan                                      ");
public static     final Country BOL = new Country("BOL", 104, "	Bolivia                                     ");
 public   static final Country BIH = new Country("BIH", 112, "	Bosnia and Herzegovina                      ");
 public   static final Country BWA = new Country("BWA", 114, "	Botswana                                    ");
 public   static final Country BVT = new Country("BVT", 116, "	Bouvet Island                               ");
 public   static final Country BRA = new Country("BRA", 118, "	Brazil                                      ");
/**
 * The constants are ordered mostly by description rather than by code, which is why ARE sits among
 * the U entries after Ukraine. The order is not strict: British Virgin Islands comes before
 * British Indian Ocean Territory, and Estonia before Eritrea. Nothing shown depends on the order
 * beyond class initialization, which runs the initializers top to bottom.
 */
public   static final Country VGB = new Country("VGB", 146, "	British Virgin Islands                      ");
 public   static final Country IOT = new Country("IOT", 134, "	British Indian Ocean Territory              ");
 public   static final Country BRN = new Country("BRN", 150, "	Brunei Darussalam                           ");
public   static final Country BGR = new Country("BGR", 256, "	Bulgaria                                    ");
 public   static final Country BFA = new Country("BFA", 2132, "	Burkina Faso                                ");
 public   static final Country BDI = new Country("BDI", 264, "	Burundi                                     ");
 public   static final Country KHM = new Country("KHM", 278, "	Cambodia                                    ");
public   static final Country CMR = new Country("CMR", 288, "	Cameroon                                    ");
public   static final Country CAN = new Country("CAN", 292, "	Canada                                      ");
 public   static final Country CPV = new Country("CPV", 306, "	Cape Verde                                  ");
 public   static final Country CYM = new Country("CYM", 310, "	Cayman Islands                              ");
public   static final Country CAF = new Country("CAF", 320, "	Central African Republic                    ");
public   static final Country TCD = new Country("TCD", 328, "	Chad                                        ");
public   static final Country CHL = new Country("CHL", 338, "	Chile                                       ");
public   static final Country CHN = new Country("CHN", 342, "	China                                       ");
public   static final Country CXR = new Country("CXR", 354, "	Christmas Island                            ");
public   static final Country CCK = new Country("CCK", 358, "	Cocos (Keeling) Islands                     ");
public   static final Country COL = new Country("COL", 368, "	Colombia                                    ");
public   static final Country COM = new Country("COM", 372, "	Comoros                                     ");
public   static final Country COG = new Country("COG", 376, "	Congo (Brazzaville)                         ");
public   static final Country COD = new Country("COD", 384, "	Congo, Democratic Republic of the           ");
public   static final Country COK = new Country("COK", 388, "	Cook Islands                                ");
public   static final Country CRI = new Country("CRI", 392, "	Costa Rica                                  ");
/**
 * This description contains a non-ASCII letter, as do the Réunion and Saint-Barthélemy ones. The
 * source must be compiled with the encoding it was saved in, or these strings will hold different
 * characters at run time and comparisons against correctly encoded names will fail.
 */
public   static final Country CIV = new Country("CIV", 900, "	Côte d'Ivoire                               ");
public   static final Country HRV = new Country("HRV", 401, "	Croatia                                     ");
 public   static final Country CUB = new Country("CUB", 402, "	Cuba                                        ");
public   static final Country CYP = new Country("CYP", 406, "	Cyprus                                      ");
public   static final Country CZE = new Country("CZE", 515, "	Czech Republic                              ");
public   static final Country DNK = new Country("DNK", 520, "	Denmark                                     ");
public   static final Country DJI = new Country("DJI", 610, "	Djibouti                                    ");
public   static final Country DMA = new Country("DMA", 530, "	Dominica                                    ");
   public static final Country DOM = new Country("DOM", 532, "	Dominican Republic                          ");
  public static  final Country ECU = new Country("ECU", 536, "	Ecuador                                     ");
  public static  final Country EGY = new Country("EGY", 2072, "	Egypt                                       ");
   public static final Country SLV = new Country("SLV", 546, "	El Salvador                                 ");
   public static final Country GNQ = new Country("GNQ", 550, "	Equatorial Guinea                           ");
   public static final Country EST = new Country("EST", 563, "	Estonia                                     ");
   public static final Country ERI = new Country("ERI", 562, "	Eritrea                                     ");
  public static  final Country ETH = new Country("ETH", 561, "	Ethiopia                                    ");
    public static final Country FRO = new Country("FRO", 564, "	Faroe Islands                               ");
   public static final Country FLK = new Country("FLK", 568, "	Falkland Islands (Malvinas)                 ");
   public static final Country FJI = new Country("FJI", 578, "	Fiji                                        ");
   public static final Country FIN = new Country("FIN", 582, "	Finland                                     ");
   public static final Country FRA = new Country("FRA", 592, "	France                                      ");
   public static final Country GUF = new Country("GUF", 596, "	French Guiana                               ");
   public static final Country PYF = new Country("PYF", 600, "	French Polynesia                            ");
    public static final Country ATF = new Country("ATF", 608, "	French Southern Territories                 ");
    public static final Country GAB = new Country("GAB", 614, "	Gabon                                       ");
    public static final Country GMB = new Country("GMB", 624, "	Gambia                                      ");
    public static final Country GEO = new Country("GEO", 616, "	Georgia                                     ");
    public static final Country DEU = new Country("DEU", 630, "	Germany                                     ");
    public static final Country GHA = new Country("GHA", 648, "	Ghana                                       ");
   public static final Country GIB = new Country("GIB", 658, "	Gibraltar                                   ");
   public static final Country GRC = new Country("GRC", 768, "	Greece                                      ");
   public static final Country GRL = new Country("GRL", 772, "	Greenland                                   ");
   public static final Country GRD = new Country("GRD", 776, "	Grenada                                     ");
   public static final Country GLP = new Country("GLP", 786, "	Guadeloupe                                  ");
   public static final Country GUM = new Country("GUM", 790, "	Guam                                        ");
   public static final Country GTM = new Country("GTM", 800, "	Guatemala                                   ");
   /**
    * Values do not rise with declaration order: 2097 here sits between 790 and 804. Code should
    * therefore not infer a constant's position from its value, or search the table by numeric
    * range.
    */
   public static final Country GGY = new Country("GGY", 2097, "	Guernsey                                    ");
   public static final Country GIN = new Country("GIN", 804, "	Guinea                                      ");
  public static  final Country GNB = new Country("GNB", 1572, "	Guinea-Bissau                               ");
  public static  final Country GUY = new Country("GUY", 808, "	Guyana                                      ");
   public static final Country HTI = new Country("HTI", 818, "	Haiti                                       ");
    public static final Country HMD = new Country("HMD", 820, "	Heard Island and Mcdonald Islands           ");
   public static final Country VAT = new Country("VAT", 822, "	Holy See (Vatican City State)               ");
   public static final Country HND = new Country("HND", 832, "	Honduras                                    ");
   public static final Country HKG = new Country("HKG", 836, "	Hong Kong                                   ");
   public static final Country HUN = new Country("HUN", 840, "	Hungary                                     ");
   public static final Country ISL = new Country("ISL", 850, "	Iceland                                     ");
   public static final Country IND = new Country("IND", 854, "	India                                       ");
   public static final Country IDN = new Country("IDN", 864, "	Indonesia                                   ");
   public static final Country IRN = new Country("IRN", 868, "	Iran, Islamic Republic of                   ");
   public static final Country IRQ = new Country("IRQ", 872, "	Iraq                                        ");
   public static final Country IRL = new Country("IRL", 882, "	Ireland                                     ");
   public static final Country IMN = new Country("IMN", 2099, "	Isle of Man                                 ");
   public static final Country ISR = new Country("ISR", 886, "	Israel                                      ");
   public static final Country ITA = new Country("ITA", 896, "	Italy                                       ");
  public static  final Country JAM = new Country("JAM", 904, "	Jamaica                                     ");
   public static final Country JPN = new Country("JPN", 914, "	Japan                                       ");
  public static  final Country JEY = new Country("JEY", 2098, "	Jersey                                      ");
   public static final Country JOR = new Country("JOR", 1024, "	Jordan                                      ");
  public static  final Country KAZ = new Country("KAZ", 920, "	Kazakhstan                                  ");
   public static final Country KEN = new Country("KEN", 1028, "	Kenya                                       ");
  public static  final Country KIR = new Country("KIR", 662, "	Kiribati                                    ");
  /**
   * The apostrophe needs no escape inside a double-quoted Java string. Only a double quote or a
   * backslash in a name would need one.
   */
  public static  final Country PRK = new Country("PRK", 1032, "	Korea, Democratic People's Republic of      ");
   public static final Country KOR = new Country("KOR", 1040, "	Korea, Republic of                          ");
    public static final Country KWT = new Country("KWT", 1044, "	Kuwait                                      ");
   public static final Country KGZ = new Country("KGZ", 1047, "	Kyrgyzstan                                  ");
   public static final Country LAO = new Country("LAO", 1048, "	Lao PDR                                     ");
   public static final Country LVA = new Country("LVA", 1064, "	Latvia                                      ");
   public static final Country LBN = new Country("LBN", 1058, "	Lebanon                                     ");
   public static final Country LSO = new Country("LSO", 1062, "	Lesotho                                     ");
  public static  final Country LBR = new Country("LBR", 1072, "	Liberia                                     ");
   public static final Country LBY = new Country("LBY", 1076, "	Libya                                       ");
   public static final Country LIE = new Country("LIE", 1080, "	Liechtenstein                               ");
   public static final Country LTU = new Country("LTU", 1088, "	Lithuania                                   ");
   public static final Country LUX = new Country("LUX", 1090, "	Luxembourg                                  ");
   public static final Country MAC = new Country("MAC", 1094, "	Macao                                       ");
   public static final Country MKD = new Country("MKD", 2055, "	Macedonia, Republic of                      ");
   public static final Country MDG = new Country("MDG", 1104, "	Madagascar                                  ");
   public static final Country MWI = new Country("MWI", 1108, "	Malawi                                      ");
   public static final Country MYS = new Country("MYS", 1112, "	Malaysia                                    ");
   public static final Country MDV = new Country("MDV", 1122, "	Maldives                                    ");
   public static final Country MLI = new Country("MLI", 1126, "	Mali                                        ");
   public static final Country MLT = new Country("MLT", 1136, "	Malta                                       ");
   public static final Country MHL = new Country("MHL", 1412, "	Marshall Islands                            ");
    public static final Country MTQ = new Country("MTQ", 1140, "	Martinique                                  ");
    public static final Country MRT = new Country("MRT", 1144, "	Mauritania                                  ");
   public static final Country MUS = new Country("MUS", 1152, "	Mauritius                                   ");
   public static final Country MYT = new Country("MYT", 373, "	Mayotte                                     ");
   public static final Country MEX = new Country("MEX", 1156, "	Mexico                                      ");
   public static final Country FSM = new Country("FSM", 1411, "	Micronesia, Federated States of             ");
   public static final Country MDA = new Country("MDA", 1176, "	Moldova                                     ");
  public static  final Country MCO = new Country("MCO", 1170, "	Monaco                                      ");
   public static final Country MNG = new Country("MNG", 1174, "	Mongolia                                    ");
   public static final Country MNE = new Country("MNE", 1177, "	Montenegro                                  ");
   public static final Country MSR = new Country("MSR", 1280, "	Montserrat                                  ");
   public static final Country MAR = new Country("MAR", 1284, "	Morocco                                     ");
   public static final Country MOZ = new Country("MOZ", 1288, "	Mozambique                                  ");
   public static final Country MMR = new Country("MMR", 260, "	Myanmar                                     ");
   public static final Country NAM = new Country("NAM", 1302, "	Namibia                                     ");
   public static final Country NRU = new Country("NRU", 1312, "	Nauru                                       ");
  public static  final Country NPL = new Country("NPL", 1316, "	Nepal                                       ");
  public static  final Country NLD = new Country("NLD", 1320, "	Netherlands                                 ");
   public static final Country ANT = new Country("ANT", 1328, "	Netherlands Antilles                        ");
   public static final Country NCL = new Country("NCL", 1344, "	New Caledonia                               ");
   public static final Country NZL = new Country("NZL", 1364, "	New Zealand                                 ");
   public static final Country NIC = new Country("NIC", 1368, "	Nicaragua                                   ");
   public static final Country NER = new Country("NER", 1378, "	Niger                                       ");
   public static final Country NGA = new Country("NGA", 1382, "	Nigeria                                     ");
   public static final Country NIU = new Country("NIU", 1392, "	Niue                                        ");
   public static final Country NFK = new Country("NFK", 1396, "	Norfolk Island                              ");
   public static final Country MNP = new Country("MNP", 1408, "	Northern Mariana Islands                    ");
  public static  final Country NOR = new Country("NOR", 1400, "	Norway                                      ");
  public static  final Country OMN = new Country("OMN", 1298, "	Oman                                        ");
   public static final Country PAK = new Country("PAK", 1414, "	Pakistan                                    ");
   public static final Country PLW = new Country("PLW", 1413, "	Palau                                       ");
   public static final Country PSE = new Country("PSE", 629, "	Palestinian Territory, Occupied             ");
  public static  final Country PAN = new Country("PAN", 1425, "	Panama                                      ");
   public static final Country PNG = new Country("PNG", 1432, "	Papua New Guinea                            ");
   public static final Country PRY = new Country("PRY", 1536, "	Paraguay                                    ");
   public static final Country PER = new Country("PER", 1540, "	Peru                                        ");
public   static final Country PHL = new Country("PHL", 1544, "	Philippines                                 ");
   public static final Country PCN = new Country("PCN", 1554, "	Pitcairn                                    ");
  public static  final Country POL = new Country("POL", 1558, "	Poland                                      ");
   public static final Country PRT = new Country("PRT", 1568, "	Portugal                                    ");
  public static  final Country PRI = new Country("PRI", 1584, "	Puerto Rico                                 ");
   public static final Country QAT = new Country("QAT", 1588, "	Qatar                                       ");
    public static final Country REU = new Country("REU", 1592, "	Réunion                                     ");
   public static final Country ROU = new Country("ROU", 1602, "	Romania                                     ");
  public static  final Country RUS = new Country("RUS", 1603, "	Russian Federation                          ");
   public static final Country RWA = new Country("RWA", 1606, "	Rwanda                                      ");
   public static final Country BLM = new Country("BLM", 1618, "	Saint-Barthélemy                            ");
   public static final Country SHN = new Country("SHN", 1620, "	Saint Helena                                ");
   public static final Country KNA = new Country("KNA", 1625, "	Saint Kitts and Nevis                       ");
  public static  final Country LCA = new Country("LCA", 1634, "	Saint Lucia                                 ");
  public static  final Country MAF = new Country("MAF", 1635, "	Saint-Martin (French part)                  ");
  public static  final Country SPM = new Country("SPM", 1638, "	Saint Pierre and Miquelon                   ");
  public static  final Country VCT = new Country("VCT", 1648, "	Saint Vincent and Grenadines                ");
    public static final Country WSM = new Country("WSM", 2178, "	Samoa                                       ");
   public static final Country SMR = new Country("SMR", 1652, "	San Marino                                  ");
  public static  final Country STP = new Country("STP", 1656, "	Sao Tome and Principe                       ");
  public static  final Country SAU = new Country("SAU", 1666, "	Saudi Arabia                                ");
   public static final Country SEN = new Country("SEN", 1670, "	Senegal                                     ");
    public static final Country SRB = new Country("SRB", 1672, "	Serbia                                      ");
   public static final Country SYC = new Country("SYC", 1680, "	Seychelles                                  ");
   public static final Country SLE = new Country("SLE", 1684, "	Sierra Leone                                ");
   public static final Country SGP = new Country("SGP", 1794, "	Singapore                                   ");
   public static final Country SVK = new Country("SVK", 1795, "	Slovakia                                    ");
   public static final Country SVN = new Country("SVN", 1797, "	Slovenia                                    ");
   /**
    * Unlike its neighbours, this description starts directly with the name instead of a tab. Code
    * that strips exactly one leading tab, or splits on the tab, would treat this entry differently
    * from the rest. String.trim() handles both forms and yields "Solomon Islands".
    */
   public static final Country SLB = new Country("SLB", 144, "Solomon Islands                              ");
   public static final Country SOM = new Country("SOM", 1798, "	Somalia                                     ");
   public static final Country ZAF = new Country("ZAF", 1808, "	South Africa                                ");
   /**
    * This name is exactly 44 characters long and has no trailing spaces. It shows the width that
    * the other single-tab descriptions are padded to after their leading tab.
    */
   public static final Country SGS = new Country("SGS", 569, "	South Georgia and the South Sandwich Islands");
   public static final Country SSD = new Country("SSD", 1832, "	South Sudan                                 ");
   public static final Country ESP = new Country("ESP", 1828, "	Spain                                       ");
   public static final Country LKA = new Country("LKA", 324, "	Sri Lanka                                   ");
   public static final Country SDN = new Country("SDN", 1846, "	Sudan                                       ");
   /**
    * The asterisk is part of the stored description and survives trimming, so trim() yields
    * "Suriname *". The same holds for the Tanzania entry, where the asterisk sits inside the name,
    * before the comma.
    */
   public static final Country SUR = new Country("SUR", 1856, "	Suriname *                                  ");
   public static final Country SJM = new Country("SJM", 1860, "	Svalbard and Jan Mayen Islands              ");
   public static final Country SWZ = new Country("SWZ", 1864, "	Swaziland                                   ");
   public static final Country SWE = new Country("SWE", 1874, "	Sweden                                      ");
   public static final Country CHE = new Country("CHE", 1878, "	Switzerland                                 ");
  public static   final Country SYR = new Country("SYR", 1888, "	Syrian Arab Republic (Syria)                ");
   public static final Country TWN = new Country("TWN", 344, "	Taiwan, Republic of China                   ");
  /**
   * Tabs appear after the name as well as before it, so the padding mixes tabs and spaces and the
   * visual width no longer matches the character count. trim() still reduces this to "Tajikistan",
   * because it removes every leading and trailing character at or below the space character, tabs
   * included. The United States, Uzbekistan and Viet Nam entries have the same mix.
   */
  public static  final Country TJK = new Country("TJK", 1890, "	Tajikistan		                            ");
   public static final Country TZA = new Country("TZA", 2100, "	Tanzania *, United Republic of              ");
   public static final Country THA = new Country("THA", 1892, "	Thailand                                    ");
   public static final Country TLS = new Country("TLS", 1574, "	Timor-Leste                                 ");
   public static final Country TGO = new Country("TGO", 1896, "	Togo                                        ");
   public static final Country TKL = new Country("TKL", 1906, "	Tokelau                                     ");
  public static  final Country TON = new Country("TON", 1910, "	Tonga                                       ");
  public static  final Country TTO = new Country("TTO", 1920, "	Trinidad and Tobago                         ");
  public static  final Country TUN = new Country("TUN", 1928, "	Tunisia                                     ");
  public static  final Country TUR = new Country("TUR", 1938, "	Turkey                                      ");
  public static  final Country TKM = new Country("TKM", 1941, "	Turkmenistan                                ");
  public static  final Country TCA = new Country("TCA", 1942, "	Turks and Caicos Islands                    ");
  public static  final Country TUV = new Country("TUV", 1944, "	Tuvalu                                      ");
  public static  final Country UGA = new Country("UGA", 2048, "	Uganda                                      ");
   public static final Country UKR = new Country("UKR", 2052, "	Ukraine                                     ");
    public static final Country ARE = new Country("ARE", 1924, "	United Arab Emirates                        ");
    public static final Country GBR = new Country("GBR", 2086, "	United Kingdom                              ");
    /**
     * Worked example: new CountryCode(CountryCode.USA).getCountryValue() returns 2112.
     * getCountryDesc().trim() returns "United States of America", because the tab after the name
     * is dropped together with the trailing spaces.
     */
    public static final Country USA = new Country("USA", 2112, "	United States of America	                ");
   public static final Country UMI = new Country("UMI", 1409, "	United States Minor Outlying Islands        ");
   public static final Country URY = new Country("URY", 2136, "	Uruguay                                     ");
   public static final Country UZB = new Country("UZB", 2144, "	Uzbekistan	                                ");
    public static final Country VUT = new Country("VUT", 1352, "	Vanuatu                                     ");
    public static final Country VEN = new Country("VEN", 2146, "	Venezuela (Bolivarian Republic of)          ");
    public static final Country VNM = new Country("VNM", 1796, "	Viet Nam		                            ");
    public static final Country VIR = new Country("VIR", 2128, "	Virgin Islands, US                          ");
    public static final Country WLF = new Country("WLF", 2166, "	Wallis and Futuna Islands                   ");
    public static final Country ESH = new Country("ESH", 1842, "	Western Sahara                              ");
    public static final Country YEM = new Country("YEM", 2183, "	Yemen                                       ");
   public static final Country ZMB = new Country("ZMB", 2196, "	Zambia                                      ");
   /**
    * This is the last constant initialized. Any static field that reads the constants must be
    * declared below this point. Code placed above would run while later fields are still null.
    */
   public static final Country ZWE = new Country("ZWE", 1814, "	Zimbabwe                                    ");
    
   
    /**
     * This field is package-private and not final, so any class in com.seldelia.handler can
     * replace the wrapped Country after construction. Each getter reads the field at call time, so
     * a replacement changes what later calls return. If it holds null, each getter throws
     * NullPointerException when it dereferences it.
     */
    Country country;
    
    /**
     * Stores the given reference without copying or checking it. Passing null succeeds here and
     * fails only later, in whichever getter is called first. Several wrappers may share one
     * constant, and all of them read the same Country object.
     */
    public CountryCode(Country target){
        this.country = target;
    }
    
    /**
     * Like the other getters, this is package-private, so only classes in
     * com.seldelia.handler can call it. It returns the three-letter key that each constant
     * passes as its own field name, e.g. "AFG" for AFG.
     */
    String getCountryCode(){
        // CountryCode reads the private field of its nested class directly, because Java gives an
        // enclosing class access to the private members of its nested classes. No accessor on
        // Country is needed, and none is declared.
        return this.country.code;
    }

    /**
     * Returns the description exactly as stored, leading tab and padding included, so for AFG the
     * string begins with a tab and ends in spaces. Callers that display or compare names should
     * trim it first. Comparing the raw result with "Afghanistan" using equals would give false.
     */
    String getCountryDesc(){
        // A null description passed to the Country constructor comes back here as null, without
        // any exception. Only a null wrapped Country makes this line throw.
        return this.country.desc;
    }

    /**
     * Returns the int given to the Country constructor, e.g. 4 for AFG and 2112 for USA. Every
     * value in this file is positive and fits easily in an int.
     */
    int getCountryValue(){
        // Reads the int directly, with no conversion. This result can never be null, even where
        // the code or description strings were null, and its values in this table run from 4 (AFG)
        // to 2196 (ZMB).
        return this.country.value;
    }
    
    /**
     * The class is declared static so that a Country can be created without an enclosing
     * CountryCode instance. The static field initializers above depend on this. A non-static inner
     * class could not be instantiated from them, and the file would not compile. The class is
     * package-private, so only code in com.seldelia.handler can name the type.
     */
    static class Country{
         /**
          * The fields are private and not final. No method shown writes them after the
          * constructor, so each keeps the value it was given. Only this class and the enclosing
          * CountryCode can reach them.
          */
         private String code;
         /**
          * Because this is an int, the constructor can't receive null for it. An omitted or
          * missing value can't be represented here; every constant must supply a number.
          */
         private int value;
         /**
          * The padding and tabs in each literal are stored here verbatim. Any width-based
          * formatting downstream sees the raw characters, not the trimmed name.
          */
         private String desc;
        
        /**
         * Stores the three arguments as given, with no null, range or format checks.
         */
        public Country(String Code, int Value, String description){
           // The constants are built during class initialization, so an exception thrown in this
           // constructor would surface as ExceptionInInitializerError on the first use of
           // CountryCode. These plain assignments never throw, and the order of the three
           // assignments has no effect, since no field is read during construction.
           this.code = Code;
            this.value = Value;
            this.desc = description;
        }
        
        
   }
    
}

/*
 * Holds a fixed airport catalog and the lookup, search, distance and hub-routing logic built on
 * it, all as read-only values in one singleton with no mutable state. Codes are trimmed and
 * uppercased (only uppercased in distanceKm and inferDestinationRegion) before they are matched
 * against GLOBAL_AIRPORTS for names and AIRPORT_GEO for regions and coordinates. Distances come
 * from haversineKm over AIRPORT_GEO coordinates. recommendCorridorHubs tries CORRIDOR_LCC_HUBS by
 * region pair, then ranks HUB_LCC_CARRIERS airports by geometry, then falls back to
 * DEFAULT_BRIDGE_HUBS, and caps the result at MAX_ACTIVE_HUBS. hubEntry turns any recommended code
 * into a BridgeHub, and text matching goes through stripAccents so accented and plain spellings
 * compare equal. The tables are separate literals, so a code added to one table is not seen by
 * lookups that read another.
 */
package com.garlatec.bridgefare.engine

import java.text.Normalizer
import java.util.regex.Pattern
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A Kotlin object, so every table below is built once, on first access to the object, and is then
 * shared by all callers. The lists and maps come from listOf and mapOf and are exposed only
 * through read-only types, so the methods here read them and never change them.
 */
object AirportsCatalog {

    /**
     * Upper bound on the number of codes that recommendCorridorHubs returns. It is applied last,
     * after the endpoints are removed and duplicates are collapsed, so a long candidate list still
     * yields a full eight hubs.
     */
    const val MAX_ACTIVE_HUBS = 8

    // ---------------------------------------------------------------------------
    // International Airports Catalog (Global)
    // ---------------------------------------------------------------------------
    val GLOBAL_AIRPORTS: List<Airport> = listOf(
        // Ireland & UK (19)
        Airport("DUB", "Dublin", "Ireland", "Dublin Airport"),
        Airport("ORK", "Cork", "Ireland", "Cork Airport"),
        Airport("SNN", "Shannon", "Ireland", "Shannon Airport"),
        Airport("NOC", "Knock", "Ireland", "Ireland West Airport Knock"),
        Airport("BFS", "Belfast", "United Kingdom", "Belfast International"),
        Airport("LHR", "London Heathrow", "United Kingdom", "Heathrow Airport"),
        Airport("LGW", "London Gatwick", "United Kingdom", "Gatwick Airport"),
        Airport("STN", "London Stansted", "United Kingdom", "Stansted Airport"),
        Airport("LTN", "London Luton", "United Kingdom", "Luton Airport"),
        Airport("LCY", "London City", "United Kingdom", "London City Airport"),
        Airport("MAN", "Manchester", "United Kingdom", "Manchester Airport"),
        Airport("EDI", "Edinburgh", "United Kingdom", "Edinburgh Airport"),
        Airport("GLA", "Glasgow", "United Kingdom", "Glasgow Airport"),
        Airport("BHX", "Birmingham", "United Kingdom", "Birmingham Airport"),
        Airport("BRS", "Bristol", "United Kingdom", "Bristol Airport"),
        Airport("LPL", "Liverpool", "United Kingdom", "Liverpool John Lennon"),
        Airport("NCL", "Newcastle", "United Kingdom", "Newcastle International"),
        Airport("LBA", "Leeds Bradford", "United Kingdom", "Leeds Bradford Airport"),
        Airport("EMA", "East Midlands", "United Kingdom", "East Midlands Airport"),

        // Spain (13)
        Airport("MAD", "Madrid", "Spain", "Adolfo Suárez Madrid–Barajas"),
        Airport("BCN", "Barcelona", "Spain", "Barcelona–El Prat"),
        Airport("AGP", "Málaga", "Spain", "Málaga–Costa del Sol"),
        Airport("PMI", "Palma de Mallorca", "Spain", "Palma de Mallorca Airport"),
        Airport("ALC", "Alicante", "Spain", "Alicante–Elche"),
        Airport("VLC", "Valencia", "Spain", "Valencia Airport"),
        Airport("SVQ", "Seville", "Spain", "Seville Airport"),
        Airport("BIO", "Bilbao", "Spain", "Bilbao Airport"),
        Airport("TFS", "Tenerife South", "Spain", "Tenerife South Airport"),
        Airport("LPA", "Gran Canaria", "Spain", "Gran Canaria Airport"),
        Airport("ACE", "Lanzarote", "Spain", "Lanzarote Airport"),
        Airport("FUE", "Fuerteventura", "Spain", "Fuerteventura Airport"),
        Airport("IBZ", "Ibiza", "Spain", "Ibiza Airport"),

        // Portugal (4)
        Airport("LIS", "Lisbon", "Portugal", "Humberto Delgado Airport"),
        Airport("OPO", "Porto", "Portugal", "Francisco Sá Carneiro"),
        Airport("FAO", "Faro", "Portugal", "Faro Airport"),
        Airport("FNC", "Madeira Funchal", "Portugal", "Madeira Airport"),

        // France (9)
        Airport("CDG", "Paris CDG", "France", "Charles de Gaulle Airport"),
        Airport("ORY", "Paris Orly", "France", "Paris Orly Airport"),
        Airport("BVA", "Paris Beauvais", "France", "Beauvais–Tillé Airport"),
        Airport("NCE", "Nice", "France", "Nice Côte d'Azur"),
        Airport("LYS", "Lyon", "France", "Lyon–Saint-Exupéry"),
        Airport("MRS", "Marseille", "France", "Marseille Provence"),
        Airport("TLS", "Toulouse", "France", "Toulouse–Blagnac"),
        Airport("BOD", "Bordeaux", "France", "Bordeaux–Mérignac"),
        Airport("NTE", "Nantes", "France", "Nantes Atlantique"),

        // Benelux (5)
        Airport("AMS", "Amsterdam", "Netherlands", "Schiphol Airport"),
        Airport("EIN", "Eindhoven", "Netherlands", "Eindhoven Airport"),
        Airport("BRU", "Brussels", "Belgium", "Brussels Airport"),
        Airport("CRL", "Brussels Charleroi", "Belgium", "Brussels South Charleroi"),
        Airport("LUX", "Luxembourg", "Luxembourg", "Luxembourg Airport"),

        // Germany (7)
        Airport("FRA", "Frankfurt", "Germany", "Frankfurt Airport"),
        Airport("MUC", "Munich", "Germany", "Munich Airport"),
        Airport("BER", "Berlin", "Germany", "Berlin Brandenburg"),
        Airport("DUS", "Düsseldorf", "Germany", "Düsseldorf Airport"),
        Airport("CGN", "Cologne Bonn", "Germany", "Cologne Bonn Airport"),
        Airport("HAM", "Hamburg", "Germany", "Hamburg Airport"),
        Airport("STR", "Stuttgart", "Germany", "Stuttgart Airport"),

        // Switzerland & Austria (4)
        Airport("ZRH", "Zurich", "Switzerland", "Zurich Airport"),
        Airport("GVA", "Geneva", "Switzerland", "Geneva Airport"),
        Airport("BSL", "Basel Mulhouse", "Switzerland", "EuroAirport Basel"),
        Airport("VIE", "Vienna", "Austria", "Vienna International"),

        // Italy (10)
        Airport("FCO", "Rome Fiumicino", "Italy", "Leonardo da Vinci–Fiumicino"),
        Airport("CIA", "Rome Ciampino", "Italy", "Rome Ciampino"),
        Airport("MXP", "Milan Malpensa", "Italy", "Malpensa Airport"),
        Airport("BGY", "Milan Bergamo", "Italy", "Orio al Serio International"),
        Airport("VCE", "Venice", "Italy", "Venice Marco Polo"),
        Airport("BLQ", "Bologna", "Italy", "Guglielmo Marconi Bologna"),
        Airport("NAP", "Naples", "Italy", "Naples International"),
        Airport("PSA", "Pisa", "Italy", "Pisa International"),
        Airport("CTA", "Catania", "Italy", "Catania–Fontanarossa"),
        Airport("PMO", "Palermo", "Italy", "Falcone Borsellino Palermo"),

        // Greece, Malta & Cyprus (5)
        Airport("ATH", "Athens", "Greece", "Athens International"),
        Airport("SKG", "Thessaloniki", "Greece", "Thessaloniki Airport"),
        Airport("MLA", "Valletta", "Malta", "Malta International"),
        Airport("PFO", "Paphos", "Cyprus", "Paphos International"),
        Airport("LCA", "Larnaca", "Cyprus", "Larnaca International"),

        // Turkey (3)
        Airport("IST", "Istanbul", "Turkey", "Istanbul Airport"),
        Airport("SAW", "Istanbul Sabiha", "Turkey", "Sabiha Gökçen International"),
        Airport("AYT", "Antalya", "Turkey", "Antalya Airport"),

        // Scandinavia, Northern Europe & Baltic (17)
        Airport("KEF", "Reykjavík", "Iceland", "Keflavík International"),
        Airport("CPH", "Copenhagen", "Denmark", "Copenhagen Airport"),
        Airport("BLL", "Billund", "Denmark", "Billund Airport"),
        Airport("ARN", "Stockholm", "Sweden", "Stockholm Arlanda"),
        Airport("GOT", "Gothenburg", "Sweden", "Göteborg Landvetter"),
        Airport("OSL", "Oslo", "Norway", "Oslo Gardermoen"),
        Airport("HEL", "Helsinki", "Finland", "Helsinki-Vantaa"),
        Airport("TLL", "Tallinn", "Estonia", "Lennart Meri Tallinn"),
        Airport("RIX", "Riga", "Latvia", "Riga International"),
        Airport("VNO", "Vilnius", "Lithuania", "Vilnius International"),
        Airport("WAW", "Warsaw Chopin", "Poland", "Warsaw Chopin"),
        Airport("WMI", "Warsaw Modlin", "Poland", "Warsaw Modlin"),
        Airport("KRK", "Kraków", "Poland", "Kraków–Balice"),
        Airport("GDN", "Gdańsk", "Poland", "Gdańsk Lech Wałęsa"),
        Airport("WRO", "Wrocław", "Poland", "Wrocław Airport"),
        Airport("KTW", "Katowice", "Poland", "Katowice Airport"),
        Airport("POZ", "Poznań", "Poland", "Poznań–Ławica"),

        // Eastern & Southern Europe (9)
        Airport("PRG", "Prague", "Czechia", "Václav Havel Prague"),
        Airport("BUD", "Budapest", "Hungary", "Budapest Liszt Ferenc"),
        Airport("BTS", "Bratislava", "Slovakia", "M. R. Štefánik Airport"),
        Airport("OTP", "Bucharest", "Romania", "Henri Coandă International"),
        Airport("CLJ", "Cluj-Napoca", "Romania", "Avram Iancu Cluj"),
        Airport("SOF", "Sofia", "Bulgaria", "Vasil Levski Sofia"),
        Airport("ZAG", "Zagreb", "Croatia", "Franjo Tuđman Zagreb"),
        Airport("DBV", "Dubrovnik", "Croatia", "Dubrovnik Airport"),
        Airport("SPU", "Split", "Croatia", "Split Airport"),

        // United States - Major Hubs (24)
        Airport("JFK", "New York JFK", "United States", "John F. Kennedy Intl"),
        Airport("EWR", "New York Newark", "United States", "Newark Liberty Intl"),
        Airport("BOS", "Boston", "United States", "Logan International"),
        Airport("BDL", "Hartford", "United States", "Bradley International"),
        Airport("PHL", "Philadelphia", "United States", "Philadelphia International"),
        Airport("IAD", "Washington Dulles", "United States", "Washington Dulles Intl"),
        Airport("ORD", "Chicago O'Hare", "United States", "O'Hare International"),
        Airport("MSP", "Minneapolis", "United States", "Minneapolis–Saint Paul"),
        Airport("CLE", "Cleveland", "United States", "Cleveland Hopkins Intl"),
        Airport("ATL", "Atlanta", "United States", "Hartsfield–Jackson Atlanta"),
        Airport("CLT", "Charlotte", "United States", "Charlotte Douglas Intl"),
        Airport("MCO", "Orlando", "United States", "Orlando International"),
        Airport("MIA", "Miami", "United States", "Miami International"),
        Airport("FLL", "Fort Lauderdale", "United States", "Fort Lauderdale–Hollywood"),
        Airport("DFW", "Dallas / Fort Worth", "United States", "Dallas/Fort Worth Intl"),
        Airport("IAH", "Houston", "United States", "George Bush Intercontinental"),
        Airport("AUS", "Austin", "United States", "Austin-Bergstrom"),
        Airport("DEN", "Denver", "United States", "Denver International"),
        Airport("LAS", "Las Vegas", "United States", "Harry Reid International"),
        Airport("PHX", "Phoenix", "United States", "Phoenix Sky Harbor"),
        Airport("LAX", "Los Angeles", "United States", "Los Angeles International"),
        Airport("SFO", "San Francisco", "United States", "San Francisco International"),
        Airport("SEA", "Seattle", "United States", "Seattle–Tacoma Intl"),
        Airport("HNL", "Honolulu", "United States", "Daniel K. Inouye Intl"),

        // Canada (5)
        Airport("YYZ", "Toronto Pearson", "Canada", "Toronto Pearson Intl"),
        Airport("YUL", "Montréal", "Canada", "Montréal–Trudeau"),
        Airport("YVR", "Vancouver", "Canada", "Vancouver International"),
        Airport("YYC", "Calgary", "Canada", "Calgary International"),
        Airport("YHZ", "Halifax", "Canada", "Halifax Stanfield Intl"),

        // Mexico & Caribbean (23)
        Airport("SJU", "San Juan", "Puerto Rico", "Luis Muñoz Marín Intl"),
        Airport("GDL", "Guadalajara", "Mexico", "Miguel Hidalgo y Costilla"),
        Airport("MEX", "Mexico City", "Mexico", "Benito Juárez Intl (AICM)"),
        Airport("NLU", "Mexico City AIFA", "Mexico", "Felipe Ángeles Intl"),
        Airport("CUN", "Cancún", "Mexico", "Cancún International"),
        Airport("PVR", "Puerto Vallarta", "Mexico", "Gustavo Díaz Ordaz Intl"),
        Airport("MTY", "Monterrey", "Mexico", "Mariano Escobedo Intl"),
        Airport("SJD", "Los Cabos", "Mexico", "Los Cabos International"),
        Airport("BJX", "León / Bajío", "Mexico", "Guanajuato International"),
        Airport("QRO", "Querétaro", "Mexico", "Querétaro Intercontinental"),
        Airport("MID", "Mérida", "Mexico", "Mérida International"),
        Airport("OAX", "Oaxaca", "Mexico", "Oaxaca International"),
        Airport("TIJ", "Tijuana", "Mexico", "Tijuana International"),
        Airport("TRC", "Torreón", "Mexico", "Francisco Sarabia Intl"),
        Airport("CUU", "Chihuahua", "Mexico", "General Roberto Fierro"),
        Airport("HMO", "Hermosillo", "Mexico", "General Ignacio Pesqueira"),
        Airport("CJS", "Ciudad Juárez", "Mexico", "Abraham González Intl"),
        Airport("MZT", "Mazatlán", "Mexico", "General Rafael Buelna"),
        Airport("VER", "Veracruz", "Mexico", "General Heriberto Jara"),
        Airport("SLP", "San Luis Potosí", "Mexico", "Ponciano Arriaga Intl"),
        Airport("AGU", "Aguascalientes", "Mexico", "Jesús Terán Peredo Intl"),
        Airport("MLM", "Morelia", "Mexico", "Francisco J. Mujica Intl"),
        Airport("PUJ", "Punta Cana", "Dominican Republic", "Punta Cana International"),

        // South & Central America (9)
        Airport("BOG", "Bogotá", "Colombia", "El Dorado International"),
        Airport("MDE", "Medellín", "Colombia", "José María Córdova"),
        Airport("PTY", "Panama City", "Panama", "Tocumen International"),
        Airport("SJO", "San José", "Costa Rica", "Juan Santamaría Intl"),
        Airport("LIM", "Lima", "Peru", "Jorge Chávez Intl"),
        Airport("SCL", "Santiago", "Chile", "Arturo Merino Benítez"),
        Airport("GRU", "São Paulo", "Brazil", "Guarulhos International"),
        Airport("GIG", "Rio de Janeiro", "Brazil", "Galeão International"),
        Airport("EZE", "Buenos Aires", "Argentina", "Ezeiza International"),

        // Middle East (4)
        Airport("DXB", "Dubai", "UAE", "Dubai International"),
        Airport("AUH", "Abu Dhabi", "UAE", "Zayed International"),
        Airport("DOH", "Doha", "Qatar", "Hamad International"),
        Airport("CAI", "Cairo", "Egypt", "Cairo International"),

        // Africa (5)
        Airport("CMN", "Casablanca", "Morocco", "Mohammed V Intl"),
        Airport("RAK", "Marrakech", "Morocco", "Marrakesh Menara"),
        Airport("AGA", "Agadir", "Morocco", "Agadir–Al Massira"),
        Airport("CPT", "Cape Town", "South Africa", "Cape Town International"),
        Airport("JNB", "Johannesburg", "South Africa", "O.R. Tambo International"),

        // Asia (16)
        Airport("NRT", "Tokyo Narita", "Japan", "Narita International"),
        Airport("HND", "Tokyo Haneda", "Japan", "Haneda Airport"),
        Airport("KIX", "Osaka Kansai", "Japan", "Kansai International"),
        Airport("ICN", "Seoul Incheon", "South Korea", "Incheon International"),
        Airport("HKG", "Hong Kong", "Hong Kong", "Hong Kong International"),
        Airport("TPE", "Taipei", "Taiwan", "Taiwan Taoyuan Intl"),
        Airport("PVG", "Shanghai Pudong", "China", "Shanghai Pudong Intl"),
        Airport("PEK", "Beijing Capital", "China", "Beijing Capital Intl"),
        Airport("SIN", "Singapore", "Singapore", "Singapore Changi"),
        Airport("BKK", "Bangkok", "Thailand", "Suvarnabhumi Airport"),
        Airport("KUL", "Kuala Lumpur", "Malaysia", "Kuala Lumpur Intl"),
        Airport("SGN", "Ho Chi Minh City", "Vietnam", "Tan Son Nhat Intl"),
        Airport("HAN", "Hanoi", "Vietnam", "Noi Bai International"),
        Airport("MNL", "Manila", "Philippines", "Ninoy Aquino Intl"),
        Airport("DEL", "New Delhi", "India", "Indira Gandhi Intl"),
        Airport("BOM", "Mumbai", "India", "Chhatrapati Shivaji Maharaj"),

        // Oceania (3)
        Airport("SYD", "Sydney", "Australia", "Sydney Kingsford Smith"),
        Airport("MEL", "Melbourne", "Australia", "Melbourne Airport"),
        Airport("AKL", "Auckland", "New Zealand", "Auckland Airport")
    )

    // Search buckets per region: plain search terms or comma-separated IATA lists
    val DISCOVERY_BUCKETS: Map<String, List<String>> = mapOf(
        "all" to listOf(
            "anywhere",
            "LHR,LGW,STN,MAN,EDI,GLA,BHX,BRS,CDG,ORY,BVA,AMS,EIN,BRU,CRL,FRA,MUC,BER,DUS,ZRH,GVA,VIE",
            "MAD,BCN,AGP,PMI,ALC,VLC,SVQ,BIO,TFS,LPA,ACE,FUE,LIS,OPO,FAO,FCO,CIA,MXP,BGY,VCE,BLQ,NAP,PSA,ATH,MLA,PFO",
            "CPH,BLL,ARN,OSL,HEL,KEF,TLL,RIX,VNO,WAW,WMI,KRK,GDN,WRO,KTW,PRG,BUD,BTS,OTP,CLJ,SOF,ZAG,DBV,SPU,IST,SAW,AYT",
            "JFK,EWR,BOS,BDL,PHL,IAD,ORD,MSP,CLE,ATL,CLT,MCO,MIA,FLL,DFW,IAH,DEN,LAS,PHX,LAX,SFO,SEA,YYZ,YUL,YVR,YYC,YHZ",
            "GDL,MEX,CUN,PVR,MTY,SJD,BJX,QRO,MID,OAX,TIJ,TRC,CUU,HMO,PUJ,BOG,MDE,PTY,SJO,LIM,SCL,GRU,GIG,EZE",
            "DXB,AUH,DOH,CAI,CMN,RAK,AGA,CPT,JNB,NRT,HND,ICN,HKG,TPE,PVG,PEK,SIN,BKK,KUL,DEL,BOM,SYD,MEL,AKL"
        ),
        "EU" to listOf(
            "Europe",
            "LHR,LGW,STN,LTN,MAN,EDI,GLA,BHX,BRS,LPL,NCL,LBA,EMA,DUB,ORK,SNN,BFS",
            "CDG,ORY,BVA,NCE,LYS,MRS,TLS,BOD,NTE,AMS,EIN,BRU,CRL,LUX,FRA,MUC,BER,DUS,CGN,HAM,STR,ZRH,GVA,BSL,VIE",
            "MAD,BCN,AGP,PMI,ALC,VLC,SVQ,BIO,IBZ,TFS,LPA,ACE,FUE,LIS,OPO,FAO,FNC",
            "FCO,CIA,MXP,BGY,VCE,BLQ,NAP,PSA,CTA,PMO,ATH,SKG,MLA,PFO,LCA,IST,SAW,AYT",
            "CPH,BLL,ARN,GOT,OSL,HEL,KEF,TLL,RIX,VNO,WAW,WMI,KRK,GDN,WRO,KTW,POZ,PRG,BUD,BTS,OTP,CLJ,SOF,ZAG,DBV,SPU"
        ),
        "NA" to listOf(
            "United States",
            "Canada",
            "JFK,EWR,BOS,BDL,PHL,IAD,ORD,MSP,CLE,ATL,CLT,MCO,MIA,FLL",
            "DFW,IAH,AUS,DEN,LAS,PHX,LAX,SFO,SEA,HNL,YYZ,YUL,YVR,YYC,YHZ,SJU"
        ),
        "MX" to listOf(
            "Mexico",
            "GDL,MEX,NLU,CUN,PVR,MTY,SJD,BJX,QRO,MID,OAX,TIJ,TRC,CUU,HMO,CJS,MZT,VER,SLP,AGU,MLM,PUJ"
        ),
        "SA" to listOf("BOG,MDE,PTY,SJO,LIM,SCL,GRU,GIG,EZE"),
        "MEA" to listOf("DXB,AUH,DOH,CAI,CMN,RAK,AGA,CPT,JNB"),
        "APAC" to listOf("NRT,HND,KIX,ICN,HKG,TPE,PVG,PEK,SIN,BKK,KUL,SGN,HAN,MNL,DEL,BOM,SYD,MEL,AKL")
    )

    /**
     * Does a linear scan of GLOBAL_AIRPORTS and returns the first entry whose code matches, or
     * null when no entry matches. Lookup is exact after normalization, with no prefix or fuzzy
     * matching; searchAirports does that.
     */
    fun findAirport(code: String): Airport? {
        // Normalizes input so that " dub " and "Dub" both become "DUB". Catalog codes are stored
        // uppercase, so without this step any lowercase or padded input would return null.
        val query = code.trim().uppercase()
        // find stops at the first hit. If a code were ever listed twice in GLOBAL_AIRPORTS, only
        // the earlier entry could be returned.
        return GLOBAL_AIRPORTS.find { it.code == query }
    }

    /**
     * Folds text to an accent-free lowercase form so that user queries and catalog strings can be
     * compared. Both searchAirports and the country fallback in inferDestinationRegion depend on
     * this form.
     */
    fun stripAccents(s: String): String {
        // NFD splits a precomposed letter into a base letter followed by combining marks, for
        // example "á" into "a" plus a combining acute accent. Letters with no canonical
        // decomposition, such as "ł" in "Wrocław" or "đ" in "Tuđman", stay as they are.
        val nfd = Normalizer.normalize(s, Normalizer.Form.NFD)
        // Removes every run of characters from the Unicode Combining Diacritical Marks block and
        // then lowercases the rest. For example, "Málaga" becomes "malaga" and "Montréal" becomes
        // "montreal", while "Wrocław" only becomes "wrocław", so the query "wroclaw" does not
        // prefix-match it.
        return Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(nfd).replaceAll("").lowercase()
    }

    /** Fuzzy weighted search on code, city, name and country matches. */
    fun searchAirports(query: String, limit: Int = 25): List<Airport> {
        // Scores each airport against the normalized query, keeps only the nonzero scores, sorts
        // by score from high to low with ties ordered by city, and returns at most limit airports.
        // The query is trimmed, has its accents stripped and is lowercased, so "MÁLAGA " and
        // "malaga" search the same way.
        val q = stripAccents(query.trim())
        // A blank query returns the first limit airports in catalog order rather than an empty
        // list, so the Ireland and UK block comes first. Kotlin's take throws when limit is
        // negative and returns an empty list when limit is zero.
        if (q.isEmpty()) return GLOBAL_AIRPORTS.take(limit)

        // mapNotNull pairs each matching airport with its score and drops non-matches in the same
        // pass. The stable sort then orders the pairs, and airports with equal score and equal
        // city keep their catalog order.
        return GLOBAL_AIRPORTS
            .mapNotNull { airport ->
                val code = airport.code.lowercase()
                // City, country and name are normalized on every call for every airport, exactly
                // as the query was, so both sides of each comparison use the same form.
                val city = stripAccents(airport.city)
                val country = stripAccents(airport.country)
                val name = stripAccents(airport.name)

                // The when takes the first branch that matches, so each airport gets the single
                // highest tier it qualifies for. For example, with "man", MAN scores 100 on its
                // code, Manila (MNL) scores 75 on its city, and every German airport scores 40
                // because "germany" contains "man".
                val score = when {
                    // An exact code match ranks above everything else. A query longer than three
                    // characters can never reach this tier or the next one.
                    code == q -> 100
                    // A partial code such as "ma" gives 85 to both MAD and MAN. The city tie-break
                    // then puts Madrid before Manchester.
                    code.startsWith(q) -> 85
                    city.startsWith(q) -> 75
                    // A country prefix outranks a substring hit, so "spa" gives every Spanish
                    // airport 60 and places them ahead of any airport that merely contains "spa"
                    // somewhere in its text.
                    country.startsWith(q) -> 60
                    // This is the only tier that looks at the airport's long name, and it accepts
                    // a match anywhere in city, country or name. For example, "heathrow" finds LHR
                    // here with a score of 40.
                    city.contains(q) || country.contains(q) || name.contains(q) -> 40
                    else -> 0
                }
                // Airports that score 0 become null and are dropped, so a query that matches
                // nothing yields an empty list, not the whole catalog.
                if (score > 0) score to airport else null
            }
            .sortedWith(compareByDescending<Pair<Int, Airport>> { it.first }.thenBy { it.second.city })
            .take(limit)
            .map { it.second }
    }

    // ---------------------------------------------------------------------------
    // Bridge hubs, regions & LCC carrier data
    // ---------------------------------------------------------------------------
    val DEFAULT_BRIDGE_HUBS: List<BridgeHub> = listOf(
        BridgeHub("YYZ", "Toronto Pearson", true, "Canada eTA (CAD $7 · Zero US Transit) · Icelandair/AC + Flair"),
        BridgeHub("MCO", "Orlando", true, "US ESTA ($21 USD) · Icelandair/Virgin/Norse + Viva/Frontier"),
        BridgeHub("MIA", "Miami", true, "US ESTA ($21 USD) · Iberia/BA/AA + Volaris/Viva/Spirit"),
        BridgeHub("ORD", "Chicago O'Hare", true, "US ESTA ($21 USD) · Aer Lingus/Iberia + Viva/Volaris"),
        BridgeHub("CUN", "Cancún (Zero-US/CA)", true, "Zero US & Zero Canada · World2Fly/TUI/BA + Viva/Volaris"),
        BridgeHub("MAD", "Madrid (Schengen)", true, "Zero US/CA (Schengen) · Iberia/Iberojet + Ryanair/Vueling"),
        BridgeHub("DFW", "Dallas / Fort Worth", true, "US ESTA ($21 USD) · AA/BA/FI + Viva/Volaris/Spirit"),
        BridgeHub("EWR", "New York Newark", true, "US ESTA ($21 USD) · Icelandair/French bee + United/Spirit/Flair"),
        BridgeHub("LAX", "Los Angeles", false, "US ESTA ($21 USD) · Norse/Level + Viva/Volaris/ZIPAIR"),
        BridgeHub("LAS", "Las Vegas", false, "US ESTA ($21 USD) · Norse/Virgin + Viva/Volaris/Frontier"),
        BridgeHub("IAH", "Houston", false, "US ESTA ($21 USD) · United + Viva Aerobus/Volaris/Spirit"),
        BridgeHub("YVR", "Vancouver", false, "Canada eTA (CAD $7) · Air Canada/Flair + WestJet/ZIPAIR"),
        BridgeHub("SFO", "San Francisco", false, "US ESTA ($21 USD) · French bee/ZIPAIR + Frontier/Volaris"),
        BridgeHub("SEA", "Seattle", false, "US ESTA ($21 USD) · Icelandair + Alaska/Frontier"),
        BridgeHub("DEN", "Denver", false, "US ESTA ($21 USD) · Icelandair + Frontier/Volaris/Southwest")
    )

    /**
     * Each group's first value is the same key as an entry in DISCOVERY_BUCKETS ("all", "EU",
     * "NA", "MX", "SA", "MEA", "APAC"), and its set lists the AIRPORT_GEO region codes that the
     * group covers. For example, MEA combines ME and AF, and APAC combines EA, SEA, IN and OCE.
     * The "all" group has null where the other groups list codes.
     */
    val REGION_GROUPS: List<RegionGroup> = listOf(
        RegionGroup("all", "All Regions", null),
        RegionGroup("EU", "Europe & UK", setOf("EU")),
        RegionGroup("NA", "North America (US & CA)", setOf("NA")),
        RegionGroup("MX", "Mexico & Caribbean", setOf("MX")),
        RegionGroup("SA", "South & Central America", setOf("SA")),
        RegionGroup("MEA", "Middle East & Africa", setOf("ME", "AF")),
        RegionGroup("APAC", "Asia-Pacific", setOf("EA", "SEA", "IN", "OCE"))
    )

    /**
     * Pairs of an airport code and a short display label. The labels can be shorter than the
     * catalog city, for example "London" here against "London Heathrow" in GLOBAL_AIRPORTS. Every
     * code listed here appears in GLOBAL_AIRPORTS.
     */
    val QUICK_ORIGINS: List<Pair<String, String>> = listOf(
        "DUB" to "Dublin", "LHR" to "London", "LGW" to "Gatwick", "MAD" to "Madrid",
        "BCN" to "Barcelona", "CDG" to "Paris", "AMS" to "Amsterdam", "JFK" to "New York",
        "YYZ" to "Toronto", "MEX" to "Mexico City", "GDL" to "Guadalajara"
    )

    /**
     * Maps an uppercase airport code to a region code and a latitude and longitude in decimal
     * degrees. These degrees are what haversineKm converts to radians. The region strings are EU,
     * NA, MX, SA, ME, AF, EA, SEA, IN and OCE. Note that the region "SEA" is unrelated to the
     * airport code "SEA" for Seattle, which belongs to region NA. Region assignment follows these
     * tables rather than geography alone: Iceland and Turkey are EU, Puerto Rico is NA, Punta Cana
     * is MX and Cairo is ME.
     */
    val AIRPORT_GEO: Map<String, AirportGeo> = mapOf(
        // Ireland & UK
        "DUB" to AirportGeo("EU", 53.42, -6.27), "ORK" to AirportGeo("EU", 51.84, -8.49), "SNN" to AirportGeo("EU", 52.7, -8.92), "NOC" to AirportGeo("EU", 53.91, -8.82), "BFS" to AirportGeo("EU", 54.66, -6.22),
        "LHR" to AirportGeo("EU", 51.47, -0.46), "LGW" to AirportGeo("EU", 51.15, -0.19), "STN" to AirportGeo("EU", 51.88, 0.24), "LTN" to AirportGeo("EU", 51.87, -0.37), "LCY" to AirportGeo("EU", 51.51, 0.06),
        "MAN" to AirportGeo("EU", 53.35, -2.27), "EDI" to AirportGeo("EU", 55.95, -3.37), "GLA" to AirportGeo("EU", 55.87, -4.43), "BHX" to AirportGeo("EU", 52.45, -1.75), "BRS" to AirportGeo("EU", 51.38, -2.72),
        "LPL" to AirportGeo("EU", 53.33, -2.85), "NCL" to AirportGeo("EU", 55.04, -1.69), "LBA" to AirportGeo("EU", 53.87, -1.66), "EMA" to AirportGeo("EU", 52.83, -1.33),

        // Spain
        "MAD" to AirportGeo("EU", 40.47, -3.57), "BCN" to AirportGeo("EU", 41.3, 2.08), "AGP" to AirportGeo("EU", 36.67, -4.5), "PMI" to AirportGeo("EU", 39.55, 2.74), "ALC" to AirportGeo("EU", 38.28, -0.56),
        "VLC" to AirportGeo("EU", 39.49, -0.48), "SVQ" to AirportGeo("EU", 37.42, -5.89), "BIO" to AirportGeo("EU", 43.3, -2.91), "IBZ" to AirportGeo("EU", 38.87, 1.37), "TFS" to AirportGeo("EU", 28.04, -16.57),
        "LPA" to AirportGeo("EU", 27.93, -15.39), "ACE" to AirportGeo("EU", 28.95, -13.61), "FUE" to AirportGeo("EU", 28.45, -13.86),

        // Portugal
        "LIS" to AirportGeo("EU", 38.77, -9.13), "OPO" to AirportGeo("EU", 41.25, -8.68), "FAO" to AirportGeo("EU", 37.01, -7.97), "FNC" to AirportGeo("EU", 32.7, -16.77),

        // France
        "CDG" to AirportGeo("EU", 49.01, 2.55), "ORY" to AirportGeo("EU", 48.72, 2.38), "BVA" to AirportGeo("EU", 49.45, 2.11), "NCE" to AirportGeo("EU", 43.66, 7.22), "LYS" to AirportGeo("EU", 45.73, 5.08),
        "MRS" to AirportGeo("EU", 43.44, 5.22), "TLS" to AirportGeo("EU", 43.63, 1.36), "BOD" to AirportGeo("EU", 44.83, -0.72), "NTE" to AirportGeo("EU", 47.15, -1.61),

        // Benelux
        "AMS" to AirportGeo("EU", 52.31, 4.76), "EIN" to AirportGeo("EU", 51.45, 5.37), "BRU" to AirportGeo("EU", 50.9, 4.48), "CRL" to AirportGeo("EU", 50.46, 4.45), "LUX" to AirportGeo("EU", 49.62, 6.2),

        // Germany
        "FRA" to AirportGeo("EU", 50.03, 8.57), "MUC" to AirportGeo("EU", 48.35, 11.79), "BER" to AirportGeo("EU", 52.37, 13.52), "DUS" to AirportGeo("EU", 51.29, 6.77),
        "CGN" to AirportGeo("EU", 50.87, 7.14), "HAM" to AirportGeo("EU", 53.63, 9.99), "STR" to AirportGeo("EU", 48.69, 9.22),

        // Switzerland & Austria
        "ZRH" to AirportGeo("EU", 47.46, 8.55), "GVA" to AirportGeo("EU", 46.24, 6.11), "BSL" to AirportGeo("EU", 47.59, 7.53), "VIE" to AirportGeo("EU", 48.11, 16.57),

        // Italy
        "FCO" to AirportGeo("EU", 41.8, 12.24), "CIA" to AirportGeo("EU", 41.8, 12.59), "MXP" to AirportGeo("EU", 45.63, 8.73), "BGY" to AirportGeo("EU", 45.67, 9.7),
        "VCE" to AirportGeo("EU", 45.51, 12.35), "BLQ" to AirportGeo("EU", 44.54, 11.29), "NAP" to AirportGeo("EU", 40.89, 14.29), "PSA" to AirportGeo("EU", 43.68, 10.39),
        "CTA" to AirportGeo("EU", 37.47, 15.07), "PMO" to AirportGeo("EU", 38.18, 13.1),

        // Greece, Malta & Cyprus
        "ATH" to AirportGeo("EU", 37.94, 23.94), "SKG" to AirportGeo("EU", 40.52, 22.97), "MLA" to AirportGeo("EU", 35.86, 14.48), "PFO" to AirportGeo("EU", 34.72, 32.49), "LCA" to AirportGeo("EU", 34.88, 33.62),

        // Turkey
        "IST" to AirportGeo("EU", 41.28, 28.75), "SAW" to AirportGeo("EU", 40.9, 29.31), "AYT" to AirportGeo("EU", 36.9, 30.8),

        // Scandinavia, Northern Europe & Baltic
        "KEF" to AirportGeo("EU", 63.99, -22.62), "CPH" to AirportGeo("EU", 55.62, 12.66), "BLL" to AirportGeo("EU", 55.74, 9.15), "ARN" to AirportGeo("EU", 59.65, 17.92),
        "GOT" to AirportGeo("EU", 57.66, 12.28), "OSL" to AirportGeo("EU", 60.19, 11.1), "HEL" to AirportGeo("EU", 60.32, 24.96), "TLL" to AirportGeo("EU", 59.41, 24.83),
        "RIX" to AirportGeo("EU", 56.92, 23.97), "VNO" to AirportGeo("EU", 54.63, 25.29), "WAW" to AirportGeo("EU", 52.17, 20.97), "WMI" to AirportGeo("EU", 52.45, 20.65),
        "KRK" to AirportGeo("EU", 50.08, 19.78), "GDN" to AirportGeo("EU", 54.38, 18.47), "WRO" to AirportGeo("EU", 51.1, 16.89), "KTW" to AirportGeo("EU", 50.47, 19.08),
        "POZ" to AirportGeo("EU", 52.42, 16.83),

        // Eastern & Southern Europe
        "PRG" to AirportGeo("EU", 50.1, 14.26), "BUD" to AirportGeo("EU", 47.44, 19.26), "BTS" to AirportGeo("EU", 48.17, 17.21), "OTP" to AirportGeo("EU", 44.57, 26.09),
        "CLJ" to AirportGeo("EU", 46.79, 23.69), "SOF" to AirportGeo("EU", 42.7, 23.41), "ZAG" to AirportGeo("EU", 45.74, 16.07), "DBV" to AirportGeo("EU", 42.56, 18.27), "SPU" to AirportGeo("EU", 43.54, 16.3),

        // United States
        "JFK" to AirportGeo("NA", 40.64, -73.78), "EWR" to AirportGeo("NA", 40.69, -74.17), "BOS" to AirportGeo("NA", 42.37, -71.01), "BDL" to AirportGeo("NA", 41.94, -72.68),
        "PHL" to AirportGeo("NA", 39.87, -75.24), "IAD" to AirportGeo("NA", 38.94, -77.46), "ORD" to AirportGeo("NA", 41.98, -87.9), "MSP" to AirportGeo("NA", 44.88, -93.22),
        "CLE" to AirportGeo("NA", 41.41, -81.85), "ATL" to AirportGeo("NA", 33.64, -84.43), "CLT" to AirportGeo("NA", 35.21, -80.94), "MCO" to AirportGeo("NA", 28.43, -81.31),
        "MIA" to AirportGeo("NA", 25.8, -80.29), "FLL" to AirportGeo("NA", 26.07, -80.15), "DFW" to AirportGeo("NA", 32.9, -97.04), "IAH" to AirportGeo("NA", 29.98, -95.34),
        "AUS" to AirportGeo("NA", 30.19, -97.67), "DEN" to AirportGeo("NA", 39.86, -104.67), "LAS" to AirportGeo("NA", 36.08, -115.15), "PHX" to AirportGeo("NA", 33.43, -112.01),
        "LAX" to AirportGeo("NA", 33.94, -118.41), "SFO" to AirportGeo("NA", 37.62, -122.38), "SEA" to AirportGeo("NA", 47.45, -122.31), "HNL" to AirportGeo("NA", 21.32, -157.92),

        // Canada & Puerto Rico
        "YYZ" to AirportGeo("NA", 43.68, -79.63), "YUL" to AirportGeo("NA", 45.47, -73.74), "YVR" to AirportGeo("NA", 49.19, -123.18),
        "YYC" to AirportGeo("NA", 51.11, -114.02), "YHZ" to AirportGeo("NA", 44.88, -63.51), "SJU" to AirportGeo("NA", 18.44, -66.0),

        // Mexico & Caribbean
        "GDL" to AirportGeo("MX", 20.52, -103.31), "MEX" to AirportGeo("MX", 19.44, -99.07), "NLU" to AirportGeo("MX", 19.74, -99.01),
        "CUN" to AirportGeo("MX", 21.04, -86.87), "PVR" to AirportGeo("MX", 20.68, -105.25), "MTY" to AirportGeo("MX", 25.78, -100.11),
        "SJD" to AirportGeo("MX", 23.15, -109.72), "BJX" to AirportGeo("MX", 20.99, -101.48), "QRO" to AirportGeo("MX", 20.62, -100.19),
        "MID" to AirportGeo("MX", 20.94, -89.66), "OAX" to AirportGeo("MX", 17.0, -96.73), "TIJ" to AirportGeo("MX", 32.54, -116.97),
        "TRC" to AirportGeo("MX", 25.57, -103.41), "CUU" to AirportGeo("MX", 28.7, -105.96), "HMO" to AirportGeo("MX", 29.1, -111.05),
        "CJS" to AirportGeo("MX", 31.64, -106.43), "MZT" to AirportGeo("MX", 23.16, -106.27), "VER" to AirportGeo("MX", 19.15, -96.19),
        "SLP" to AirportGeo("MX", 22.25, -100.93), "AGU" to AirportGeo("MX", 21.71, -102.32), "MLM" to AirportGeo("MX", 19.85, -101.03),
        "PUJ" to AirportGeo("MX", 18.57, -68.36),

        // South & Central America
        "BOG" to AirportGeo("SA", 4.7, -74.15), "MDE" to AirportGeo("SA", 6.16, -75.42), "PTY" to AirportGeo("SA", 9.07, -79.38),
        "SJO" to AirportGeo("SA", 9.99, -84.21), "LIM" to AirportGeo("SA", -12.02, -77.11), "SCL" to AirportGeo("SA", -33.39, -70.79),
        "GRU" to AirportGeo("SA", -23.43, -46.47), "GIG" to AirportGeo("SA", -22.81, -43.25), "EZE" to AirportGeo("SA", -34.82, -58.54),

        // Middle East
        "DXB" to AirportGeo("ME", 25.25, 55.36), "AUH" to AirportGeo("ME", 24.43, 54.65), "DOH" to AirportGeo("ME", 25.27, 51.61), "CAI" to AirportGeo("ME", 30.12, 31.41),

        // Africa
        "CMN" to AirportGeo("AF", 33.37, -7.59), "RAK" to AirportGeo("AF", 31.61, -8.04), "AGA" to AirportGeo("AF", 30.33, -9.41),
        "CPT" to AirportGeo("AF", -33.97, 18.6), "JNB" to AirportGeo("AF", -26.14, 28.25),

        // Asia
        "NRT" to AirportGeo("EA", 35.76, 140.39), "HND" to AirportGeo("EA", 35.55, 139.78), "KIX" to AirportGeo("EA", 34.43, 135.24),
        "ICN" to AirportGeo("EA", 37.46, 126.44), "HKG" to AirportGeo("EA", 22.31, 113.91), "TPE" to AirportGeo("EA", 25.08, 121.23),
        "PVG" to AirportGeo("EA", 31.14, 121.81), "PEK" to AirportGeo("EA", 40.08, 116.6), "SIN" to AirportGeo("SEA", 1.36, 103.99),
        "BKK" to AirportGeo("SEA", 13.69, 100.75), "KUL" to AirportGeo("SEA", 2.75, 101.71), "SGN" to AirportGeo("SEA", 10.82, 106.65),
        "HAN" to AirportGeo("SEA", 21.22, 105.81), "MNL" to AirportGeo("SEA", 14.51, 121.02),

        "DEL" to AirportGeo("IN", 28.56, 77.1), "BOM" to AirportGeo("IN", 19.09, 72.87),

        // Oceania
        "SYD" to AirportGeo("OCE", -33.95, 151.18), "MEL" to AirportGeo("OCE", -37.67, 144.84), "AKL" to AirportGeo("OCE", -37.01, 174.79)
    )

    /**
     * Returns the great-circle distance in whole kilometres, or null when either code has no
     * AIRPORT_GEO entry. The codes are uppercased but not trimmed, so a padded code such as " DUB"
     * misses and yields null.
     */
    fun distanceKm(from: String, to: String): Int? {
        // The early return makes a missing coordinate produce null, never a zero or a guessed
        // distance, so callers must handle the null case.
        val a = AIRPORT_GEO[from.uppercase()] ?: return null
        val b = AIRPORT_GEO[to.uppercase()] ?: return null
        // The result is rounded to the nearest kilometre and then raised to a floor of 50. For
        // example, DUB to LHR comes out at about 449 km, LHR to LGW at about 40 km is reported as
        // 50, and an airport paired with itself is also reported as 50, not 0.
        return maxOf(50, haversineKm(a.lat, a.lon, b.lat, b.lon).roundToInt())
    }

    /**
     * Haversine great-circle distance in kilometres between two points given in degrees. It
     * returns an unrounded Double, and recommendCorridorHubs uses that full value to rank hubs.
     */
    fun haversineKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // The mean Earth radius in kilometres. The result scales directly with it, so changing
        // this value rescales every distance and every hub score.
        val r = 6371.0
        // Degree differences are converted to radians with PI / 180 because kotlin.math's sin and
        // cos work in radians. The absolute latitudes are converted the same way inside the cosine
        // terms below.
        val dLat = (lat2 - lat1) * (PI / 180.0)
        val dLon = (lon2 - lon1) * (PI / 180.0)
        // a is the squared half-chord between the two points and always lies between 0 and 1. The
        // longitude term is weighted by the cosines of both latitudes because meridians converge
        // toward the poles.
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(lat1 * (PI / 180.0)) * cos(lat2 * (PI / 180.0)) *
                sin(dLon / 2) * sin(dLon / 2)
        // Using atan2(sqrt(a), sqrt(1 - a)) gives the central angle; multiplying it by r turns
        // that angle into kilometres. For DUB to LHR, a is about 0.00124, the angle is about
        // 0.0705 rad, and the distance is about 449 km.
        return r * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    /**
     * Free-text carrier summaries keyed by airport code. The keys also define which airports are
     * eligible in the geometric ranking of recommendCorridorHubs, and only keys that also appear
     * in AIRPORT_GEO can be ranked there. hubEntry places the matching text at the front of a
     * non-default hub's note.
     */
    val HUB_LCC_CARRIERS: Map<String, String> = mapOf(
        // ─── Bridge Hubs & European LCC Megahubs ───
        "YYZ" to "Icelandair / Air Canada + Flair / WestJet",
        "MCO" to "Icelandair / Norse / Virgin + Viva / Frontier",
        "MIA" to "Iberia / BA / Avianca + Volaris / Viva / Spirit",
        "ORD" to "Aer Lingus / Iberia / LOT + Viva / Volaris / Frontier",
        "CUN" to "World2Fly / TUI / BA + Viva Aerobus / Volaris",
        "MAD" to "Iberia / Iberojet / Plus Ultra + Ryanair / Vueling / Wingo",
        "LGW" to "Norse / BA / Air Transat + Ryanair / easyJet / Wizz Air",
        "STN" to "Ryanair / Jet2 / Pegasus LCC Megahub",
        "MAN" to "Ryanair / easyJet / Jet2 + TUI / Norse",
        "DUB" to "Aer Lingus + Ryanair EU/UK Megahub",

        // ─── Nimble LCC / Regional Carrier Hubs ───
        "KEF" to "Icelandair / PLAY Low-Cost Transatlantic Bridge",
        "BCN" to "LEVEL / Iberia + Ryanair / Vueling / Wizz Air",
        "LIS" to "TAP / Azul + Ryanair / easyJet",
        "ORY" to "French bee / Corsair + Vueling / easyJet / Transavia",
        "MXP" to "Neos / Air China + Ryanair / easyJet / Wizz Air",
        "FCO" to "ITA / Norse / Neos + Ryanair / Wizz Air / Vueling",
        "BER" to "Norse / Scoot + Ryanair / easyJet / Wizz Air",
        "ATH" to "Scoot / Norse / Aegean + Ryanair / Wizz Air",
        "BUD" to "Wizz Air / Ryanair Euro–Middle East Split",
        "VIE" to "Wizz Air / Ryanair + Austrian / Scoot",

        // ─── Middle East & North Africa LCC Matrix ───
        "IST" to "Turkish / Pegasus + Wizz Air / Ryanair / AirAsia",
        "DXB" to "Emirates / Flydubai + Wizz Air / IndiGo / Cebu Pacific",
        "AUH" to "Etihad + Wizz Air Abu Dhabi / Air Arabia / IndiGo",
        "DOH" to "Qatar + Pegasus / IndiGo / AirAsia",
        "CAI" to "EgyptAir / Wizz Air / Air Arabia Middle East Link",
        "CMN" to "Royal Air Maroc + Ryanair / Transavia",

        // ─── Asia-Pacific & SEA LCCs ───
        "SIN" to "Scoot + AirAsia / Jetstar Asia / IndiGo",
        "KUL" to "AirAsia X Megahub + Scoot / Batik / Jetstar",
        "BKK" to "Norse / Thai + AirAsia / Scoot / VietJet",
        "NRT" to "ZIPAIR + Peach / Jetstar Japan / Spring",
        "ICN" to "Air Premia / T'way + Jeju Air / Jin Air",
        "HKG" to "HK Express + Greater Bay / AirAsia / Scoot",
        "TPE" to "Tigerair Taiwan / Starlux + Scoot / AirAsia",
        "MNL" to "Cebu Pacific / AirAsia Philippines",
        "DEL" to "IndiGo / Air India + Wizz / Flydubai / AirAsia",
        "BOM" to "IndiGo / Akasa + Flydubai / Air Arabia",
        "HNL" to "ZIPAIR / Hawaiian + Southwest Transpacific",

        // ─── North American Hubs ───
        "FLL" to "Spirit / JetBlue + Avianca / Volaris",
        "JFK" to "Norse / Neos / Aer Lingus + JetBlue / Frontier",
        "EWR" to "Icelandair / French bee + United / Spirit / Flair",
        "BOS" to "PLAY / Icelandair / LEVEL + JetBlue / Porter",
        "DFW" to "American / IAG + Viva Aerobus / Volaris / Spirit",
        "IAH" to "United + Viva Aerobus / Volaris / Spirit",
        "LAX" to "Norse / LEVEL / ZIPAIR + Viva / Volaris / Spirit",
        "SFO" to "French bee / ZIPAIR + Frontier / Volaris",
        "LAS" to "Norse / Virgin + Viva / Volaris / Frontier",
        "SEA" to "Icelandair / Condor + Alaska / Frontier",
        "DEN" to "Icelandair + Frontier / Volaris / Southwest",
        "YVR" to "Air Canada / Flair + WestJet / ZIPAIR",
        "YUL" to "Air Transat / Air Canada + Flair / Porter",

        // ─── Latin American & Caribbean Hubs ───
        "MEX" to "Aeroméxico / Iberia + Viva Aerobus / Volaris",
        "MTY" to "Viva Aerobus Hub + Iberia / Aeroméxico",
        "PTY" to "Copa Airlines + Wingo / Avianca Americas Hub",
        "BOG" to "Avianca / Iberia + Wingo / JetSmart",
        "MDE" to "Wingo / JetSmart + Avianca",
        "LIM" to "LATAM + Sky Airline / JetSmart",
        "GRU" to "LATAM / Azul + GOL",

        // ─── Oceania LCCs ───
        "SYD" to "Jetstar / Scoot / AirAsia X",
        "MEL" to "Jetstar / Scoot / AirAsia X"
    )

    /**
     * Preferred hub codes for each pair of AIRPORT_GEO regions, listed in order of preference.
     * Each key is written as "A|B" in one order only, and recommendCorridorHubs tries both orders,
     * so "NA|EA" serves both NRT to JFK and JFK to NRT. A list may contain the trip's own
     * endpoints; they are removed later. Region pairs with no key here, such as ME with AF or MX
     * with MX, fall through to the geometric ranking.
     */
    val CORRIDOR_LCC_HUBS: Map<String, List<String>> = mapOf(
        "EU|MX" to listOf("YYZ", "MCO", "MIA", "ORD", "CUN", "MAD", "DFW", "EWR", "LGW", "IAH", "LAX", "LAS", "YVR", "JFK", "FLL", "MTY", "MEX", "BOS"),
        "EU|NA" to listOf("KEF", "LGW", "DUB", "YYZ", "BOS", "EWR", "JFK", "YUL", "MAD", "BCN", "ORY", "MCO", "FLL", "ORD", "DFW", "SFO", "LAX", "YVR"),
        "EU|SA" to listOf("MAD", "LIS", "BCN", "LGW", "FCO", "CDG", "BOG", "PTY", "CUN", "MIA", "FLL", "GRU", "LIM", "MDE", "JFK", "EWR"),
        "EU|EA" to listOf("IST", "DXB", "AUH", "DOH", "SIN", "KUL", "BKK", "ICN", "LGW", "MXP", "BER", "ATH", "DEL", "HKG", "TPE", "NRT", "HEL", "BUD"),
        "EU|SEA" to listOf("SIN", "KUL", "BKK", "DXB", "AUH", "DOH", "IST", "ATH", "DEL", "BOM", "BER", "MXP", "LGW", "BUD", "VIE", "HKG", "SGN", "MNL"),
        "EU|IN" to listOf("DXB", "AUH", "DOH", "IST", "CAI", "ATH", "MXP", "BUD", "VIE", "LGW", "FRA", "SIN", "KUL", "BKK", "BOM", "DEL"),
        "EU|OCE" to listOf("SIN", "KUL", "BKK", "DXB", "AUH", "DOH", "HKG", "ICN", "IST", "DEL", "HNL", "LAX", "SFO", "YVR", "NRT"),
        "EU|ME" to listOf("IST", "ATH", "DXB", "AUH", "DOH", "CAI", "BUD", "VIE", "MXP", "FCO", "LGW", "STN", "MAD", "BCN", "BER"),
        "EU|AF" to listOf("CMN", "CAI", "MAD", "LIS", "LGW", "IST", "DXB", "AUH", "DOH", "FCO", "CDG", "BCN", "MXP", "ATH"),
        "EU|EU" to listOf("STN", "LGW", "DUB", "BCN", "MAD", "MXP", "FCO", "BER", "VIE", "BUD", "LIS", "ATH", "PMI", "MAN", "WAW", "CPH"),
        "NA|EA" to listOf("NRT", "HNL", "ICN", "YVR", "LAX", "SFO", "SEA", "TPE", "HKG", "YYZ", "ORD", "JFK", "SIN", "KUL", "BKK"),
        "NA|SEA" to listOf("SIN", "KUL", "NRT", "ICN", "HKG", "TPE", "HNL", "YVR", "LAX", "SFO", "SEA", "MNL", "BKK", "DXB", "DOH"),
        "NA|IN" to listOf("DXB", "AUH", "DOH", "IST", "LGW", "FRA", "YYZ", "JFK", "EWR", "ORD", "SFO", "SIN", "DEL", "BOM"),
        "NA|OCE" to listOf("HNL", "YVR", "LAX", "SFO", "SYD", "MEL", "AKL", "SIN", "NRT", "ICN", "DFW", "IAH"),
        "NA|MX" to listOf("IAH", "DFW", "FLL", "MIA", "MCO", "LAX", "LAS", "ORD", "PHX", "AUS", "DEN", "CUN", "MEX", "MTY", "TIJ", "YYZ"),
        "NA|SA" to listOf("FLL", "MIA", "PTY", "BOG", "CUN", "MCO", "IAH", "DFW", "MEX", "MDE", "LIM", "GRU", "JFK", "EWR", "YYZ", "SJU"),
        "NA|NA" to listOf("ORD", "DFW", "DEN", "LAS", "MCO", "FLL", "YYZ", "EWR", "BOS", "ATL", "LAX", "SFO", "SEA", "YVR"),
        "NA|ME" to listOf("KEF", "LGW", "MAD", "IST", "DXB", "AUH", "DOH", "CAI", "CMN", "JFK", "EWR", "BOS", "YYZ", "ORD", "ATH"),
        "NA|AF" to listOf("MAD", "LIS", "CMN", "CAI", "LGW", "IST", "DXB", "DOH", "JFK", "EWR", "ATL", "YYZ"),
        "MX|SA" to listOf("PTY", "BOG", "CUN", "MIA", "FLL", "MDE", "LIM", "MEX", "SJO", "IAH", "GRU", "SCL"),
        "MX|EA" to listOf("LAX", "SFO", "TIJ", "YVR", "IAH", "DFW", "NRT", "ICN", "HNL", "ORD", "YYZ", "SIN"),
        "MX|SEA" to listOf("LAX", "SFO", "YVR", "NRT", "ICN", "SIN", "KUL", "BKK", "HKG", "DFW", "IAH", "MAD"),
        "EA|SEA" to listOf("SIN", "KUL", "BKK", "HKG", "TPE", "MNL", "SGN", "HAN", "ICN", "NRT", "KIX"),
        "EA|OCE" to listOf("SIN", "KUL", "BKK", "HKG", "MNL", "HNL", "NRT", "ICN", "SYD", "MEL", "AKL"),
        "SEA|OCE" to listOf("SIN", "KUL", "BKK", "MNL", "SGN", "HKG", "SYD", "MEL", "AKL"),
        "EA|ME" to listOf("SIN", "KUL", "BKK", "DEL", "BOM", "DXB", "AUH", "DOH", "IST", "HKG", "ICN"),
        "SEA|ME" to listOf("DEL", "BOM", "DXB", "AUH", "DOH", "IST", "SIN", "KUL", "BKK"),
        "SA|SA" to listOf("PTY", "BOG", "LIM", "SCL", "GRU", "EZE", "MDE", "SJO", "CUN", "MIA")
    )

    /**
     * Chooses up to MAX_ACTIVE_HUBS transfer hubs for a trip in three tiers. First it uses the
     * corridor table for the pair of regions, then a geometric ranking of the airports in
     * HUB_LCC_CARRIERS, and finally the DEFAULT_BRIDGE_HUBS codes. A later tier runs only when
     * every earlier tier produced no candidates.
     */
    fun recommendCorridorHubs(from: String, to: String): List<String> {
        // Both codes are trimmed and uppercased once here. The same values are used for the geo
        // lookups and for removing the endpoints at the end, so " mad " is matched and excluded
        // exactly like "MAD".
        val fromCode = from.trim().uppercase()
        val toCode = to.trim().uppercase()

        // A null here means the code has no region or coordinates. In that case the first two
        // tiers are skipped and the defaults are used.
        val fromGeo = AIRPORT_GEO[fromCode]
        val toGeo = AIRPORT_GEO[toCode]

        // This single list collects whichever tier succeeds. The emptiness checks below depend on
        // it being filled only by the first tier that finds anything.
        val candidates = mutableListOf<String>()
        // Both endpoints must have coordinates, because the region of each one is needed to build
        // the corridor key.
        if (fromGeo != null && toGeo != null) {
            // The corridor key is the two region codes sorted alphabetically and joined with "|",
            // so travel direction does not matter: DUB→CUN and CUN→DUB both build ["EU", "MX"] and
            // read "EU|MX". Table keys written in the reverse order ("NA|MX") are read as well.
            val corridorKey = listOf(fromGeo.region, toGeo.region).sorted().joinToString("|")
            (CORRIDOR_LCC_HUBS[corridorKey] ?: CORRIDOR_LCC_HUBS[corridorKey.split("|").reversed().joinToString("|")])
                ?.let { candidates.addAll(it) }
        }

        // The geometric ranking runs only when both airports are known but no corridor list exists
        // for their region pair. For example, MEX to CUN gives the key "MX|MX", which has no
        // entry, so it lands here.
        if (candidates.isEmpty() && fromGeo != null && toGeo != null) {
            // The midpoint is the arithmetic mean of the latitudes and of the longitudes, not a
            // great-circle midpoint. It serves only as a reference point for the proximity term.
            val midLat = (fromGeo.lat + toGeo.lat) / 2.0
            val midLon = (fromGeo.lon + toGeo.lon) / 2.0
            // The direct distance is computed once and subtracted from each hub's two-leg total,
            // so the detour measures only the extra distance the stop adds.
            val directKm = haversineKm(fromGeo.lat, fromGeo.lon, toGeo.lat, toGeo.lon)

            // Rank LCC hubs by detour over the direct route plus weighted distance to the midpoint
            val ranked = AIRPORT_GEO
                .filter { it.key !in setOf(fromCode, toCode) && it.key in HUB_LCC_CARRIERS }
                .map { (code, geo) ->
                    val detourKm = haversineKm(fromGeo.lat, fromGeo.lon, geo.lat, geo.lon) +
                                  haversineKm(geo.lat, geo.lon, toGeo.lat, toGeo.lon) - directKm
                    // How far the hub lies from the midpoint. This term separates hubs that lie
                    // near the route line from those that merely lie near one end of the trip.
                    val proximityKm = haversineKm(midLat, midLon, geo.lat, geo.lon)
                    // Lower scores are better. The score is the detour plus 0.35 times the
                    // distance to the midpoint, so a hub at the midpoint scores 0, and a hub with
                    // a 300 km detour lying 1000 km from the midpoint scores 300 + 350 = 650.
                    code to (detourKm + proximityKm * 0.35)
                }
                .sortedBy { it.second }
                .map { it.first }

            // The whole ranked list is added here. It is cut down to MAX_ACTIVE_HUBS only at the
            // return, after the endpoint filter and distinct.
            candidates.addAll(ranked)
        }

        // With the many HUB_LCC_CARRIERS airports present in AIRPORT_GEO, the ranking above is
        // rarely empty, so in practice this branch is reached when either code lacks an
        // AIRPORT_GEO entry.
        if (candidates.isEmpty()) {
            // Uses the default bridge hubs in their declared order, taking each hub's iata field
            // as its code.
            candidates.addAll(DEFAULT_BRIDGE_HUBS.map { it.iata })
        }

        // Endpoints are removed and duplicates collapsed before the cap is applied. For example,
        // MAD to CUN reads "EU|MX", drops CUN and MAD from that list, and returns YYZ, MCO, MIA,
        // ORD, DFW, EWR, LGW and IAH.
        return candidates.filter { it != fromCode && it != toCode }.distinct().take(MAX_ACTIVE_HUBS)
    }

    /**
     * Builds the BridgeHub for a code. A predefined entry from DEFAULT_BRIDGE_HUBS wins; otherwise
     * the entry is assembled from the catalog and carrier tables. This function always returns a
     * value, even for a code that no table knows.
     */
    fun hubEntry(code: String): BridgeHub {
        val normalized = code.trim().uppercase()
        // A default hub is returned as it is, with its own note. That note is separate text from
        // the HUB_LCC_CARRIERS entry for the same code, so for YYZ the two strings differ.
        DEFAULT_BRIDGE_HUBS.find { it.iata == normalized }?.let { return it }

        // Passes the already normalized code to findAirport, which normalizes it again; this is
        // harmless. A miss here gives null, and the city and label then fall back to the code and
        // a generic label.
        val ap = findAirport(normalized)
        // A code with no carrier entry gets an empty string, which both selects the plain label
        // below and becomes the last constructor argument.
        val carriers = HUB_LCC_CARRIERS[normalized] ?: ""
        // The label names the airport's country when the catalog knows the airport. For example,
        // KEF gives "Iceland Hub", and an unknown code gives "Global Bridge Hub".
        val label = if (ap != null) "${ap.country} Hub" else "Global Bridge Hub"
        // Carrier text comes first, separated from the label by " · ". For example, KEF gives
        // "Icelandair / PLAY Low-Cost Transatlantic Bridge · Iceland Hub", while a code without
        // carriers gets the label alone.
        val note = if (carriers.isNotEmpty()) "$carriers · $label" else label

        // The code itself stands in for the city when the catalog has no match. For example, an
        // unknown "XYZ" produces a hub whose city is "XYZ", with the note "Global Bridge Hub" and
        // an empty carriers string.
        return BridgeHub(
            normalized,
            ap?.city ?: normalized,
            false,
            note,
            carriers
        )
    }

    /**
     * Returns the region code for a destination. AIRPORT_GEO decides whenever it knows the code;
     * otherwise the country name is mapped through a fixed list. The codes returned are the same
     * region strings used by AIRPORT_GEO and the corridor keys.
     */
    fun inferDestinationRegion(code: String, country: String): String {
        val upperCode = code.uppercase()
        // The code is uppercased but not trimmed here. A known code always overrides the country
        // argument, so PUJ gives "MX" whatever country is passed in.
        val geo = AIRPORT_GEO[upperCode]
        if (geo != null) return geo.region

        // stripAccents also lowercases the name, so "México" and "MEXICO" both become "mexico",
        // and "UAE" becomes "uae" to match the entries below.
        val normalizedCountry = stripAccents(country.trim())
        // Countries are matched only as whole, exact names. Any name missing from these lists,
        // including a blank one, falls to "EU". For example, "Iceland" or "Türkiye" (normalized to
        // "turkiye") yields "EU", and an unlisted code with the country "Dominican Republic"
        // yields "MX".
        return when (normalizedCountry) {
            "united states", "canada", "puerto rico" -> "NA"
            "mexico", "jamaica", "bahamas", "dominican republic", "cuba" -> "MX"
            "brazil", "argentina", "colombia", "chile", "peru", "ecuador", "panama", "costa rica" -> "SA"
            "israel", "jordan", "qatar", "uae", "united arab emirates", "saudi arabia", "egypt" -> "ME"
            "morocco", "tunisia", "south africa", "kenya", "ethiopia" -> "AF"
            "india" -> "IN"
            "japan", "south korea", "china", "hong kong", "taiwan" -> "EA"
            "thailand", "vietnam", "malaysia", "singapore", "indonesia", "philippines" -> "SEA"
            "australia", "new zealand" -> "OCE"
            else -> "EU"
        }
    }
}

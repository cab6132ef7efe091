// Stand-in of the app's backend server, for tests and local runs: the seed data and everything the app
// writes, kept in memory. Not thread-safe by itself: StubServer runs every call while holding this object's lock.
package stubserver;

import com.zentadex.response.beans.*;
import com.zentadex.utils.UserRole;

import java.io.File;
import java.io.IOException;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class Data {
    /** Default mapper, as in the app: builds and copies the app's beans (unknown keys fail unless the bean allows them). */
    static final ObjectMapper JSON = new ObjectMapper();
    /** Constants.SERVER_DATE_FORMAT of the app. */
    static final DateTimeFormatter SERVER = DateTimeFormatter.ofPattern("MM:dd:yyyy:HH:mm");

    /** A business error: becomes StatusCode/StatusMsg of the reply (see ResponseValidator). */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A user, as in seed.json "people". Fields without "public" are runtime state. */
    static final class Person {
        public long id;
        public Long managerId;
        public String loginId, password, fullName, code, mobile, email, address, zipcode, dateOfBirth;
        public UserRole role;
        public boolean imageBrowseEnabled;
        public List<String> permissions = new ArrayList<>();
        public List<Long> subMarkets = new ArrayList<>();
        public double orderTarget;
        public int rxTarget, chemistTarget;
        public Map<Long, Double> samples = new LinkedHashMap<>();   // sample product id -> quantity held
        public List<Allocation> allocations = new ArrayList<>();
        public List<SeedTourDay> tourPlans = new ArrayList<>();
        String imei, locatedOn;
        Double lat, lng;
        long loginAt;
    }

    static final class Allocation { public long id, productId; public double quantity; public int monthOffset; public String sampleType; }

    static final class SeedTourDay { public int monthOffset, day; public boolean approved; public List<TourPlanDetailsBean> details; }

    /** Master lists the app syncs with LastSyncDate/ResetData, with their seed.json key and id key. */
    enum Kind {
        PRODUCTS("products", ProductBean.class, "ProductId"),
        CHEMISTS("chemists", ChemistBean.class, "ChemistId"),
        COMPETITORS("competitors", CompetitorBean.class, "CompetitorId"),
        COMPETITOR_PRODUCTS("competitorProducts", CompetitorProductBean.class, "ProductId"),
        INSTITUTES("institutes", InstituteBean.class, "InstituteId"),
        INSTITUTE_DEPARTMENTS("instituteDepartments", InstituteDepartmentBean.class, "InstituteDepartmentId"),
        DEPOTS("depots", DepotBean.class, "DepotId"),
        SAMPLE_PRODUCTS("sampleProducts", BriefProductInfo.class, "ProductId"),
        PROMOTIONAL_PRODUCTS("promotionalProducts", BriefProductInfo.class, "ProductId"),
        DOCTORS("doctors", DoctorSmallBean.class, "DoctorId");

        final String key, id;
        final Class<?> type;
        Kind(String key, Class<?> type, String id) { this.key = key; this.type = type; this.id = id; }

        static Kind of(String key) {
            for (Kind k : values()) if (k.key.equals(key)) return k;
            throw new IllegalArgumentException("Unknown master list " + key);
        }
    }

    /** A master row with its change times (ticks), territory and, for doctors, chamber creation/removal times. */
    static final class Item {
        Object bean;
        long created, modified;
        Long subMarketId;
        final Map<Long, Long> chambers = new HashMap<>(), goneChambers = new HashMap<>();
    }

    static final class Visit { final DoctorVisitBeanMobile row = new DoctorVisitBeanMobile(); final DoctorVisitDetailsBean details = new DoctorVisitDetailsBean(); }

    static final class Rx {
        PrescriptionBeanMobile bean;
        Boolean approved;        // null pending, true approved, false rejected
        String image;            // key in images, or null
        CreatePrescriptionBean source;
    }

    // Reference data
    final Map<Long, Person> people = new LinkedHashMap<>();
    final Map<Kind, Map<Long, Item>> master = new EnumMap<>(Kind.class);
    final Map<Long, AreaBean> areas = new LinkedHashMap<>();
    final Map<Long, MarketBean> markets = new LinkedHashMap<>();
    final Map<Long, SubMarketBean> subMarkets = new LinkedHashMap<>();
    final Map<Long, Long> areaDepot = new HashMap<>(), subMarketMarket = new HashMap<>();
    final List<PrescriptionCampaignBean> campaigns = new ArrayList<>();
    final List<TrainingContentBean> trainings = new ArrayList<>();
    final List<P4DoctorVisitBean> p4 = new ArrayList<>();
    final Map<Long, Map<Long, StockBean>> stock = new HashMap<>();   // depot -> product -> stock
    final Map<Long, Double> openingDues = new HashMap<>();           // chemist -> dues brought forward
    // Written by the app
    final Map<String, Person> tokens = new HashMap<>();
    final Map<Long, Visit> visits = new LinkedHashMap<>();
    final Map<Long, OrderBean> orders = new LinkedHashMap<>();
    final Map<Long, Rx> prescriptions = new LinkedHashMap<>();
    final Map<Long, RxVisitBean> rxVisits = new LinkedHashMap<>();
    final Map<Long, DoctorVisitPlanBean> visitPlans = new LinkedHashMap<>();
    final Map<Long, List<TourPlanBean>> tours = new HashMap<>();     // person -> tour plan days
    final Map<Long, CreateSurveyBean> surveys = new LinkedHashMap<>();
    final Map<Long, Long> surveyOwner = new HashMap<>();
    final List<String> trainingViews = new ArrayList<>();           // "person:content:date"
    final Map<String, byte[]> images = new HashMap<>();              // "rx-12.jpg" -> bytes
    final Map<String, Long> issued = new HashMap<>();                // "person|op|LastSyncDate" -> exact tick
    private long lastTick, lastId = 1000;

    Data(String seedPath) throws IOException {
        JsonNode root = JSON.readTree(new File(seedPath));
        for (Kind k : Kind.values()) {
            master.put(k, new LinkedHashMap<>());
            for (JsonNode n : root.path(k.key)) put(k, (ObjectNode) n, 0);
        }
        for (JsonNode n : root.path("areas")) {
            AreaBean a = bean((ObjectNode) n, AreaBean.class, "DepotId", areaDepot, "AreaId");
            areas.put(a.getAreaId(), a);
        }
        for (JsonNode n : root.path("markets")) { MarketBean m = JSON.treeToValue(n, MarketBean.class); markets.put(m.getMarketID(), m); }
        for (JsonNode n : root.path("subMarkets")) {
            SubMarketBean s = bean((ObjectNode) n, SubMarketBean.class, "MarketId", subMarketMarket, "SubMarketId");
            subMarkets.put(s.getSubMarketId(), s);
        }
        for (JsonNode n : root.path("campaigns")) campaigns.add(JSON.treeToValue(n, PrescriptionCampaignBean.class));
        for (JsonNode n : root.path("trainingContents")) trainings.add(JSON.treeToValue(n, TrainingContentBean.class));
        for (JsonNode n : root.path("p4DoctorVisits")) p4.add(JSON.treeToValue(n, P4DoctorVisitBean.class));
        for (JsonNode n : root.path("stock")) {
            StockBean s = JSON.treeToValue(n, StockBean.class);
            s.setLastUpdated(fmt(LocalDateTime.now()));
            stock.computeIfAbsent(s.getDepotId(), x -> new TreeMap<>()).put(s.getProductId(), s);
        }
        for (JsonNode n : root.path("people")) {
            Person p = JSON.treeToValue(n, Person.class);
            people.put(p.id, p);
            for (SeedTourDay t : p.tourPlans) {
                TourPlanBean b = new TourPlanBean();
                b.setTourDate(fmt(YearMonth.now().plusMonths(t.monthOffset).atDay(t.day).atStartOfDay()));
                b.setIsApproved(t.approved);
                b.setTourPlanDetails(t.details);
                tours.computeIfAbsent(p.id, x -> new ArrayList<>()).add(tourDay(b));
            }
            p.tourPlans = null;
        }
    }

    /** Reads a seed bean that carries one extra parent-id key (e.g. an area's DepotId), kept aside in {@code parents}. */
    private static <T> T bean(ObjectNode n, Class<T> type, String parentKey, Map<Long, Long> parents, String idKey) throws IOException {
        JsonNode parent = n.remove(parentKey);
        if (parent != null && parent.isNumber()) parents.put(n.get(idKey).asLong(), parent.asLong());
        return JSON.treeToValue(n, type);
    }

    // ---- ids, time and dates ----

    long newId() { return ++lastId; }

    /** Strictly increasing clock (ms) for change tracking, so "changed after the last sync" is exact. */
    long tick() { return lastTick = Math.max(System.currentTimeMillis(), lastTick + 1); }

    static String fmt(LocalDateTime t) { return t.format(SERVER); }
    static String fmt(long millis) { return fmt(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())); }
    static String now() { return fmt(LocalDateTime.now()); }
    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    static LocalDateTime date(String s) {
        try {
            return LocalDateTime.parse(s.trim(), SERVER);
        } catch (RuntimeException e) {
            throw new Fail(1, "Bad date '" + s + "', expected MM:dd:yyyy:HH:mm");
        }
    }

    /** True when the day of {@code date} lies within the days of start..end (either may be null: open). */
    static boolean within(String date, String start, String end) {
        LocalDate d = date(date).toLocalDate();
        return (blank(start) || !d.isBefore(date(start).toLocalDate())) && (blank(end) || !d.isAfter(date(end).toLocalDate()));
    }

    /** Months are 1-based on the wire; both null means the current month. */
    static YearMonth month(Integer month, Integer year) {
        if (month == null && year == null) return YearMonth.now();
        if (month == null || month < 1 || month > 12) throw new Fail(1, "Month " + month + " is out of range 1-12 (months are 1-based)");
        return YearMonth.of(year == null ? Year.now().getValue() : year, month);
    }

    static boolean inMonth(String date, YearMonth ym) { return YearMonth.from(date(date)).equals(ym); }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static double percent(double part, double whole) { return whole <= 0 ? 0 : round2(part * 100 / whole); }

    // ---- people ----

    Person person(long id) {
        Person p = people.get(id);
        if (p == null) throw new Fail(1, "Unknown person " + id);
        return p;
    }

    /** True when {@code boss} is a (direct or indirect) manager of person {@code id}. */
    boolean manages(Person boss, long id) {
        for (Person p = people.get(id); p != null && p.managerId != null; p = people.get(p.managerId))
            if (p.managerId == boss.id) return true;
        return false;
    }

    List<Person> team(Person boss) { return people.values().stream().filter(p -> manages(boss, p.id)).collect(Collectors.toList()); }

    /** The person a request is about: the caller when id is null, else someone the caller manages. */
    Person subject(Person me, Long id) {
        if (id == null || id == me.id) return me;
        Person p = person(id);
        if (!manages(me, id)) throw new Fail(1, me.fullName + " may not see or change data of " + p.fullName);
        return p;
    }

    /** Ids of the people a list is about: the given field force member, else the caller and their team. */
    Set<Long> scope(Person me, Long fieldForceId) {
        if (fieldForceId != null) return Collections.singleton(subject(me, fieldForceId).id);
        Set<Long> s = new LinkedHashSet<>(Collections.singleton(me.id));
        team(me).forEach(p -> s.add(p.id));
        return s;
    }

    /** Approvals: only a manager of the owner may decide. */
    void mustManage(Person me, long owner, String what) {
        if (!manages(me, owner)) throw new Fail(1, "Only a manager of " + person(owner).fullName + " may approve " + what);
    }

    Set<Long> territory(Person p) {
        Set<Long> t = new HashSet<>(p.subMarkets);
        team(p).forEach(x -> t.addAll(x.subMarkets));
        return t;
    }

    Predicate<Item> inTerritory(Person p) {
        Set<Long> t = territory(p);
        return it -> it.subMarketId == null || t.contains(it.subMarketId);
    }

    /** True when the sub-market lies in every given (non-null) depot / area / market / sub-market. */
    boolean inPlace(Long subMarketId, Long depotId, Long areaId, Long marketId, Long wantedSubMarket) {
        if (depotId == null && areaId == null && marketId == null && wantedSubMarket == null) return true;
        if (subMarketId == null) return false;
        MarketBean m = markets.get(subMarketMarket.get(subMarketId));
        return (wantedSubMarket == null || wantedSubMarket.equals(subMarketId))
                && (marketId == null || m != null && marketId.equals(m.getMarketID()))
                && (areaId == null || m != null && areaId.equals(m.getAreaID()))
                && (depotId == null || m != null && depotId.equals(m.getDepotID()));
    }

    Long depotOf(Person p) {
        for (Long s : territory(p)) {
            MarketBean m = markets.get(subMarketMarket.get(s));
            if (m != null) return m.getDepotID();
        }
        return null;
    }

    // ---- master lists ----

    Item item(Kind k, Long id) {
        Item it = id == null ? null : master.get(k).get(id);
        if (it == null) throw new Fail(1, "Unknown " + k.key + " id " + id);
        return it;
    }

    @SuppressWarnings("unchecked")
    <T> T get(Kind k, Long id) { return (T) item(k, id).bean; }

    /** Changes a master row in place and marks it changed, so the next partial sync sends it. */
    @SuppressWarnings("unchecked")
    <T> T change(Kind k, Long id, Consumer<T> fn) {
        Item it = item(k, id);
        fn.accept((T) it.bean);
        it.modified = tick();
        if (k == Kind.DOCTORS) trackChambers(it, it.modified);
        return (T) it.bean;
    }

    /** Inserts or replaces a master row from its JSON (extra seed keys: SubMarketId for chemists, OpeningDues). */
    long put(Kind k, ObjectNode n, long t) throws IOException {
        Map<Long, Item> items = master.get(k);
        if (!n.path(k.id).isNumber()) n.put(k.id, items.keySet().stream().mapToLong(x -> x).max().orElse(0) + 1);
        long id = n.get(k.id).asLong();
        Long sub = n.path("SubMarketId").isNumber() ? n.get("SubMarketId").asLong() : null;
        if (k != Kind.DOCTORS) n.remove("SubMarketId");
        JsonNode dues = n.remove("OpeningDues");
        if (dues != null) openingDues.put(id, dues.asDouble());
        if (k == Kind.PRODUCTS && !n.path("IsActive").isBoolean()) n.put("IsActive", true);   // the app unboxes it
        Item it = items.get(id);
        if (it == null) {
            items.put(id, it = new Item());
            it.created = t;
        }
        it.bean = JSON.treeToValue(n, k.type);
        it.modified = t;
        if (sub != null) it.subMarketId = sub;
        if (k == Kind.DOCTORS) trackChambers(it, t);
        return id;
    }

    private void trackChambers(Item it, long t) {
        Set<Long> now = new HashSet<>();
        List<ChamberBean> chambers = ((DoctorSmallBean) it.bean).getChambers();
        if (chambers != null) for (ChamberBean c : chambers) {
            if (c.getChamberId() == null) c.setChamberId(newId());
            now.add(c.getChamberId());
            it.chambers.putIfAbsent(c.getChamberId(), t);
            it.goneChambers.remove(c.getChamberId());
        }
        for (Iterator<Long> i = it.chambers.keySet().iterator(); i.hasNext(); ) {
            Long id = i.next();
            if (!now.contains(id)) { it.goneChambers.put(id, t); i.remove(); }
        }
    }

    /** Since when a client wants changes: -1 (everything) for no LastSyncDate; exact for dates this server issued. */
    long since(Person me, String op, String last) {
        if (blank(last)) return -1;
        Long exact = issued.get(me.id + "|" + op + "|" + last);
        if (exact != null) return exact;
        try {
            return LocalDateTime.parse(last.trim(), SERVER).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
        } catch (RuntimeException e) {
            return -1;   // not a date of ours: send everything
        }
    }

    /** The LastSyncDate to hand out now (MM:dd:yyyy:HH:mm), remembered with its exact tick. */
    String issue(Person me, String op) {
        long t = tick();
        String s = fmt(t);
        issued.put(me.id + "|" + op + "|" + s, t);
        return s;
    }

    /** Copies of the visible rows changed after {@code since}: SyncType 1 if created after it (or a full list), else 2. */
    List<Object> sync(Kind k, long since, Predicate<Item> visible) throws IOException {
        List<Object> out = new ArrayList<>();
        for (Item it : master.get(k).values()) {
            if (it.modified <= since || !visible.test(it)) continue;
            boolean fresh = since < 0 || it.created > since;
            ObjectNode n = JSON.valueToTree(it.bean);
            n.put("SyncType", fresh ? 1 : 2);
            if (k == Kind.DOCTORS) {
                for (JsonNode c : n.path("Chambers")) {
                    Long made = it.chambers.get(c.get("ChamberId").asLong());
                    ((ObjectNode) c).put("SyncType", fresh || made != null && made > since ? 1 : 2);
                }
                if (!fresh) it.goneChambers.forEach((id, when) -> {
                    if (when <= since) return;
                    if (!n.path("Chambers").isArray()) n.put("Chambers", JSON.createArrayNode());
                    ObjectNode gone = ((ArrayNode) n.get("Chambers")).addObject();
                    gone.put("ChamberId", id);
                    gone.put("SyncType", 3);
                });
            }
            out.add(JSON.treeToValue(n, k.type));
        }
        return out;
    }

    DoctorSmallBean doctor(Long id) { return get(Kind.DOCTORS, id); }

    /** By Code; also by numeric id (ShowDoctors4PRecordsActivity sends the id as DoctorCode). */
    DoctorSmallBean doctorByCode(String code) {
        for (Item it : master.get(Kind.DOCTORS).values()) {
            DoctorSmallBean d = (DoctorSmallBean) it.bean;
            if (d.getCode() != null && d.getCode().equalsIgnoreCase(String.valueOf(code).trim())) return d;
        }
        try {
            return doctor(Long.valueOf(String.valueOf(code).trim()));
        } catch (NumberFormatException e) {
            throw new Fail(1, "Unknown doctor code " + code);
        }
    }

    String productName(Kind k, Long id) {
        Object b = get(k, id);
        return b instanceof ProductBean ? ((ProductBean) b).getName() : ((BriefProductInfo) b).getName();
    }

    // ---- stock ----

    StockBean stockOf(Long depot, long product) {
        return stock.computeIfAbsent(depot, x -> new TreeMap<>()).computeIfAbsent(product, x -> {
            StockBean s = new StockBean();
            s.setDepotId(depot);
            s.setProductId(product);
            return s;
        });
    }

    /** Takes (sign -1) or returns (sign +1) an order's quantities from the field force member's depot. */
    void moveStock(OrderBean o, int sign) {
        Long depot = depotOf(person(o.getFieldForceId()));
        if (depot == null) return;
        if (sign < 0) for (OrderDetailsBean l : o.getProducts()) {
            StockBean s = stockOf(depot, l.getProductId());
            if (s.getQuantity() < l.getTotalUnit()) throw new Fail(1, "Not enough stock of " + l.getProductName() + " (" + s.getQuantity() + " left)");
        }
        for (OrderDetailsBean l : o.getProducts()) {
            StockBean s = stockOf(depot, l.getProductId());
            s.setQuantity(s.getQuantity() + sign * l.getTotalUnit());
            s.setLastUpdated(now());
        }
    }

    // ---- tour plans ----

    /** Fills ids and sub-market names of a tour plan day. */
    TourPlanBean tourDay(TourPlanBean b) {
        if (b.getTourPlanId() == null) b.setTourPlanId(newId());
        if (b.getTourPlanDetails() == null) b.setTourPlanDetails(new ArrayList<>());
        for (TourPlanDetailsBean t : b.getTourPlanDetails()) {
            if (t.getTourPlanDetailsId() == null) t.setTourPlanDetailsId(newId());
            SubMarketBean s = subMarkets.get(t.getSubMarketId());
            if (s == null) throw new Fail(1, "Unknown sub-market " + t.getSubMarketId());
            t.setSubMarketName(s.getSubMarketName());
        }
        return b;
    }

    List<TourPlanBean> toursOf(long person, YearMonth ym) {
        return tours.getOrDefault(person, Collections.emptyList()).stream().filter(t -> inMonth(t.getTourDate(), ym))
                .sorted(Comparator.comparing(t -> date(t.getTourDate()))).collect(Collectors.toList());
    }

    List<DoctorVisitPlanBean> plansOf(long person, YearMonth ym) {
        return visitPlans.values().stream().filter(p -> p.getFieldForceId() == person
                && p.getScheduledForMonth() == ym.getMonthValue() && p.getScheduledForYear() == ym.getYear()).collect(Collectors.toList());
    }
}

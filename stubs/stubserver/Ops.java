// Stand-in of the app's backend server, for tests and local runs: the operations, each reading the app's
// request bean and answering with the app's response bean.
package stubserver;

import static stubserver.Data.*;

import com.zentadex.request.*;
import com.zentadex.response.*;
import com.zentadex.response.beans.*;
import com.zentadex.utils.KeyValuePair;
import com.zentadex.utils.UserRole;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.Period;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.*;
import org.codehaus.jackson.node.ObjectNode;

final class Ops {
    interface Handler<Q extends BaseRequest> { BaseResponse on(Q q, Call c) throws Exception; }

    /** The caller (null for login/getToken) and the https://host[:port] the app used, for image URLs. */
    static final class Call {
        final Person me;
        final String base;
        Call(Person me, String base) { this.me = me; this.base = base; }
        String url(String image) { return image == null ? null : base + "/images/" + image; }
    }

    private static final class Route<Q extends BaseRequest> {
        final Class<Q> type; final Handler<Q> fn; final boolean open;
        Route(Class<Q> type, Handler<Q> fn, boolean open) { this.type = type; this.fn = fn; this.open = open; }
    }

    /** Reads requests leniently: unknown keys are logged and skipped, so a task posting a neighbouring bean still works. */
    private static final ObjectMapper READ = new ObjectMapper();
    static {
        READ.getDeserializationConfig().addHandler(new DeserializationProblemHandler() {
            @Override
            public boolean handleUnknownProperty(DeserializationContext ctx, JsonDeserializer<?> d, Object bean, String name) throws IOException {
                Object c = bean instanceof Class ? bean : bean.getClass();
                System.err.println("[stubserver] skipped unknown request key '" + name + "' for " + ((Class<?>) c).getSimpleName());
                ctx.getParser().skipChildren();
                return true;
            }
        });
    }

    private final Data d;
    private final Map<String, Route<?>> routes = new TreeMap<>();

    Ops(Data d) {
        this.d = d;
        accounts();
        masters();
        places();
        doctorVisits();
        orders();
        prescriptions();
        rxVisits();
        plans();
        fieldForce();
        samplesAndTraining();
    }

    Set<String> names() { return routes.keySet(); }

    /** Runs one operation; always returns the JSON of a response bean (errors as StatusCode/StatusMsg). */
    String call(String op, byte[] body, String base) throws IOException {
        BaseResponse r;
        Route<?> route = routes.get(op);
        try {
            if (route == null) throw new Fail(200, "Unknown operation " + op);
            r = run(route, body, base);
        } catch (Fail f) {
            r = status(new BaseResponse(), f.code, f.getMessage());
        } catch (JsonProcessingException e) {
            r = status(new BaseResponse(), 200, "Bad request for " + op + ": " + e.getMessage().split("\n")[0]);
        } catch (Exception e) {
            e.printStackTrace();
            r = status(new BaseResponse(), 299, "Server error in " + op + ": " + e);
        }
        System.err.println("[stubserver] " + op + " -> " + r.getStatusCode() + (r.getStatusCode() == 0 ? "" : " " + r.getStatusMsg()));
        return JSON.writeValueAsString(r);
    }

    private <Q extends BaseRequest> BaseResponse run(Route<Q> r, byte[] body, String base) throws Exception {
        Q q = READ.readValue(body, r.type);
        Person me = null;
        if (!r.open) {
            me = d.tokens.get(q.getTokenId());
            if (me == null) throw new Fail(101, "Session expired or unknown token; please sign in again");
            if (q.getUserId() != null && q.getUserId() != me.id) throw new Fail(102, "Token does not belong to user " + q.getUserId());
        }
        return r.fn.on(q, new Call(me, base));
    }

    private <Q extends BaseRequest> void on(String op, Class<Q> type, Handler<Q> fn) { routes.put(op, new Route<>(type, fn, false)); }

    private <Q extends BaseRequest> void open(String op, Class<Q> type, Handler<Q> fn) { routes.put(op, new Route<>(type, fn, true)); }

    private static <R extends BaseResponse> R status(R r, int code, String msg) { r.setStatusCode(code); r.setStatusMsg(msg); return r; }

    private static <R extends BaseResponse> R ok(R r) { return status(r, 0, "OK"); }

    private static <T> T need(T value, String what) {
        if (value == null || value instanceof String && blank((String) value)) throw new Fail(1, what + " is missing");
        return value;
    }

    private static <T, R> List<R> map(Collection<T> in, Function<T, R> fn) { return in.stream().map(fn).collect(Collectors.toList()); }

    // ---------------------------------------------------------------- sign-in and account

    private void accounts() {
        open("login", LoginRequest.class, (q, c) -> {
            Person p = d.people.values().stream()
                    .filter(x -> x.loginId.equalsIgnoreCase(String.valueOf(q.getLoginId()).trim()) && x.password.equals(q.getPassword()))
                    .findFirst().orElseThrow(() -> new Fail(1, "Wrong login id or password"));
            p.loginAt = System.currentTimeMillis();
            LoginResponse r = ok(new LoginResponse());
            r.setPersonId(p.id);
            r.setFullName(p.fullName);
            r.setPersonCode(p.code);
            r.setMobileNumber(p.mobile);
            r.setEmailAddress(p.email);
            r.setUserRole(p.role);
            r.setUserPermissionList(p.permissions);
            r.setImeiNumber(p.imei);
            r.setImageBrowseEnabled(p.imageBrowseEnabled);
            r.setDateOfBirth(p.dateOfBirth);
            if (p.dateOfBirth != null) r.setAge(Period.between(LocalDate.parse(p.dateOfBirth), LocalDate.now()).getYears());
            r.setPersonAddress(p.address);
            r.setPersonZipcode(p.zipcode);
            return r;
        });
        // A token for UserId (the PersonId from login): within 30 minutes of that user's login, or with the password as SecretKey.
        open("getToken", GetTokenRequest.class, (q, c) -> {
            Person p = q.getUserId() == null ? null : d.people.get(q.getUserId());
            if (p == null) throw new Fail(1, "Unknown user: call login, then getToken with its PersonId as UserId");
            if (System.currentTimeMillis() - p.loginAt > 30 * 60_000L && !p.password.equals(q.getSecretKey()))
                throw new Fail(1, "Sign in first (login), or send the password as SecretKey");
            String token = UUID.randomUUID().toString().replace("-", "");
            d.tokens.put(token, p);
            GetTokenResponse r = ok(new GetTokenResponse());
            r.setTokenId(token);
            return r;
        });
        on("changeAuthPassword", ChangeAuthPasswordRequest.class, (q, c) -> {
            if (!c.me.password.equals(q.getCurrentPassword())) throw new Fail(1, "The current password is wrong");
            c.me.password = need(q.getNewPassword(), "New password");
            return ok(new ChangeAuthPasswordResponse());
        });
        on("registerIMEI", RegisterIMEIRequest.class, (q, c) -> {   // the app reads a plain BaseResponse
            c.me.imei = need(q.getIMEINumber(), "IMEI number");
            return ok(new BaseResponse());
        });
    }

    // ---------------------------------------------------------------- master lists (LastSyncDate / ResetData)

    /** A sync reply: all visible rows with ResetData=true when LastSyncDate is null, else the changes since it. */
    private <R extends BaseResponse> R synced(Call c, String op, Kind k, String last, Predicate<Item> visible,
                                              Class<R> type, String listKey, String totalKey) throws IOException {
        long since = d.since(c.me, op, last);
        List<Object> items = d.sync(k, since, visible);
        ObjectNode n = JSON.createObjectNode();
        n.put("StatusCode", 0);
        n.put("StatusMsg", "OK");
        n.put(listKey, JSON.valueToTree(items));
        n.put("ResetData", since < 0);
        n.put("LastSyncDate", d.issue(c.me, op));
        n.put(totalKey, items.size());
        return JSON.treeToValue(n, type);
    }

    private void masters() {
        Predicate<Item> all = it -> true;
        on("getProducts", GetProductListRequest.class, (q, c) ->
                synced(c, "getProducts", Kind.PRODUCTS, q.getLastSyncDate(), all, GetProductListResponse.class, "Products", "TotalRecords"));
        on("getChemists", GetChemistListRequest.class, (q, c) ->   // paging ignored: the app never asks for page 2
                synced(c, "getChemists", Kind.CHEMISTS, q.getLastSyncDate(), d.inTerritory(c.me), GetChemistListResponse.class, "Chemists", "TotalRecords"));
        on("getCompetitors", GetCompetitorsRequest.class, (q, c) ->
                synced(c, "getCompetitors", Kind.COMPETITORS, q.getLastSyncDate(), all, GetCompetitorsResponse.class, "Competitors", "TotalRecords"));
        on("getCompetitorProducts", GetCompetitorProductsRequest.class, (q, c) ->
                synced(c, "getCompetitorProducts", Kind.COMPETITOR_PRODUCTS, q.getLastSyncDate(),
                        it -> q.getCompetitorId() == null || q.getCompetitorId().equals(((CompetitorProductBean) it.bean).getPharmacyId()),
                        GetCompetitorProductsResponse.class, "CompetitorProducts", "TotalRecords"));
        on("getInstituteList", GetInstituteListRequest.class, (q, c) ->
                synced(c, "getInstituteList", Kind.INSTITUTES, q.getLastSyncDate(), all, GetInstituteListResponse.class, "InstituteList", "TotalInstituteCount"));
        // GetInstituteDepartmentsTask posts a GetInstituteListRequest.
        on("getInstituteDepartments", GetInstituteListRequest.class, (q, c) ->
                synced(c, "getInstituteDepartments", Kind.INSTITUTE_DEPARTMENTS, q.getLastSyncDate(), all,
                        GetInstituteDepartmentsResponse.class, "InstituteDepartments", "TotalRecords"));
        on("getDepotList", GetDepotListRequest.class, (q, c) -> {
            Long mine = d.depotOf(c.me);
            Set<Long> depots = d.territory(c.me).stream().map(s -> d.markets.get(d.subMarketMarket.get(s)))
                    .filter(Objects::nonNull).map(MarketBean::getDepotID).collect(Collectors.toSet());
            return synced(c, "getDepotList", Kind.DEPOTS, q.getLastSyncDate(),
                    it -> mine == null || depots.contains(((DepotBean) it.bean).getDepotId()), GetDepotListResponse.class, "DepotList", "TotalDepotCount");
        });
        on("getSampleProductList", GetSampleProductListRequest.class, (q, c) ->
                synced(c, "getSampleProductList", Kind.SAMPLE_PRODUCTS, q.getLastSyncDate(), all, GetSampleProductListResponse.class, "SampleProducts", "TotalRecords"));
        on("getPromotionalProductList", GetPromotionalProductListRequest.class, (q, c) ->
                synced(c, "getPromotionalProductList", Kind.PROMOTIONAL_PRODUCTS, q.getLastSyncDate(), all,
                        GetPromotionalProductListResponse.class, "PromotionalProducts", "TotalRecords"));
        on("getDoctors", GetDoctorListRequest.class, (q, c) -> {
            boolean filtered = q.getDepotId() != null || q.getAreaId() != null || q.getMarketId() != null || q.getSubMarketId() != null;
            Predicate<Item> visible = filtered
                    ? it -> d.inPlace(it.subMarketId, q.getDepotId(), q.getAreaId(), q.getMarketId(), q.getSubMarketId())
                    : d.inTerritory(c.me);
            GetDoctorListResponse r = synced(c, "getDoctors", Kind.DOCTORS, filtered ? null : q.getLastSyncDate(), visible,
                    GetDoctorListResponse.class, "Doctors", "TotalRecords");
            // A filtered list replaces the app's doctor table, so no LastSyncDate: its next doctor sync is a full one.
            if (filtered) r.setLastSyncDate(null);
            return "COMPRESSED_JSON".equalsIgnoreCase(q.getRType()) ? compressed(r) : r;
        });
        on("getAccompanyList", GetAccompanyListRequest.class, (q, c) -> {   // managers above, peers, then own team
            Set<Person> people = new LinkedHashSet<>();
            for (Person p = c.me; p.managerId != null && d.people.containsKey(p.managerId); ) people.add(p = d.people.get(p.managerId));
            d.people.values().stream().filter(p -> c.me.managerId != null && c.me.managerId.equals(p.managerId)).forEach(people::add);
            people.addAll(d.team(c.me));
            people.remove(c.me);
            GetAccompanyListResponse r = ok(new GetAccompanyListResponse());
            r.setAccompanyList(map(people, p -> new KeyValuePair<>(String.valueOf(p.id), p.fullName)));
            r.setTotalRecords(people.size());
            r.setResetData(true);
            r.setLastSyncDate(d.issue(c.me, "getAccompanyList"));
            return r;
        });
        on("getPrescriptionCampaignList", GetPrescriptionCampaignListRequest.class, (q, c) -> {
            String key = q.getSearchKey() == null ? "" : q.getSearchKey().toLowerCase();
            List<PrescriptionCampaignBean> list = d.campaigns.stream()
                    .filter(x -> q.getProductId() == null || q.getProductId().equals(x.getProductId()))
                    .filter(x -> (x.getCampaignName() + " " + x.getCampaignDisplayText()).toLowerCase().contains(key)).collect(Collectors.toList());
            GetPrescriptionCampaignListResponse r = ok(new GetPrescriptionCampaignListResponse());
            r.setPrescriptionCampaignList(list);
            r.setTotalCount(list.size());
            r.setTotalPageCount(1);
            return r;
        });
    }

    /** The RType=COMPRESSED_JSON form: the JSON zipped as one entry, then base64. */
    private static CompressedJsonResponse compressed(BaseResponse r) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("response.json"));
            zip.write(JSON.writeValueAsBytes(r));
        }
        CompressedJsonResponse z = ok(new CompressedJsonResponse());
        z.setCompressedResponse(Base64.getMimeEncoder().encodeToString(bytes.toByteArray()));
        return z;
    }

    // ---------------------------------------------------------------- places, doctors, institutes, locations

    private void places() {
        on("getAreaList", GetAreaListRequest.class, (q, c) -> {
            List<AreaBean> list = d.areas.values().stream()
                    .filter(a -> q.getDepotId() == null || q.getDepotId().equals(d.areaDepot.get(a.getAreaId()))).collect(Collectors.toList());
            GetAreaListResponse r = ok(new GetAreaListResponse());
            r.setAreaList(list);
            r.setTotalAreaCount(list.size());
            return r;
        });
        on("getMarketList", GetMarketListRequest.class, (q, c) -> {
            List<MarketBean> list = d.markets.values().stream()
                    .filter(m -> (q.getDepotId() == null || q.getDepotId().equals(m.getDepotID())) && (q.getAreaId() == null || q.getAreaId().equals(m.getAreaID()))
                            && (q.getMarketTypeId() == null || q.getMarketTypeId().equals(m.getMarketTypeId()))).collect(Collectors.toList());
            GetMarketListResponse r = ok(new GetMarketListResponse());
            r.setMarketList(list);
            r.setTotalMarketCount(list.size());
            return r;
        });
        on("getSubMarketList", GetSubMarketListRequest.class, (q, c) -> {
            List<SubMarketBean> list = d.subMarkets.values().stream()
                    .filter(s -> d.inPlace(s.getSubMarketId(), q.getDepotId(), q.getAreaId(), q.getMarketId(), null)).collect(Collectors.toList());
            GetSubMarketListResponse r = ok(new GetSubMarketListResponse());
            r.setSubMarketList(list);
            r.setTotalSubMarketCount(list.size());
            return r;
        });
        on("getDoctorDetails", GetDoctorDetailsRequest.class, (q, c) -> {
            GetDoctorDetailsResponse r = ok(new GetDoctorDetailsResponse());
            r.setDoctorDetails(d.doctorByCode(need(q.getDoctorCode(), "DoctorCode")));
            return r;
        });
        on("getInstituteDetails", GetInstituteDetailsRequest.class, (q, c) -> {
            GetInstituteDetailsResponse r = ok(new GetInstituteDetailsResponse());
            r.setInstituteDetails(d.master.get(Kind.INSTITUTES).values().stream().map(it -> (InstituteBean) it.bean)
                    .filter(i -> i.getCode() != null && i.getCode().equalsIgnoreCase(need(q.getInstituteCode(), "InstituteCode").trim()))
                    .findFirst().orElseThrow(() -> new Fail(1, "Unknown institute code " + q.getInstituteCode())));
            return r;
        });
        on("assign4PCode", Assign4PCodeRequest.class, (q, c) -> {   // the app reads an ApproveOrderResponse
            String code = need(q.getFourPCode(), "FourPCode").trim();
            d.<DoctorSmallBean>change(Kind.DOCTORS, q.getDoctorId(), b -> b.setFourPCode(code));
            return ok(new ApproveOrderResponse());
        });
        on("getP4DoctorVisitInfo", GetP4DoctorVisitInfoRequest.class, (q, c) -> {   // one 4P ranking per doctor, any month
            DoctorSmallBean doc = d.doctorByCode(need(q.getDoctorCode(), "DoctorCode"));
            if (blank(doc.getFourPCode())) throw new Fail(1, "Doctor " + doc.getName() + " has no 4P code yet");
            GetP4DoctorVisitInfoResponse r = ok(new GetP4DoctorVisitInfoResponse());
            r.setP4DoctorVisit(d.p4.stream().filter(p -> doc.getCode().equals(p.getDoctorCode())).findFirst()
                    .orElseThrow(() -> new Fail(1, "No 4P record for doctor " + doc.getName())));
            return r;
        });
        on("updateLocation", UpdateLocationRequest.class, (q, c) -> {
            double lat = need(q.getLatitude(), "Latitude"), lng = need(q.getLongitude(), "Longitude");
            switch (need(q.getLocationEntityType(), "LocationEntityType")) {
                case PERSON:
                    locate(d.subject(c.me, q.getEntityId()), lat, lng);
                    break;
                case DOCTOR:
                    d.<DoctorSmallBean>change(Kind.DOCTORS, q.getEntityId(), b -> { b.setLatitude(lat); b.setLongitude(lng); });
                    break;
                case CHEMIST:
                    d.<ChemistBean>change(Kind.CHEMISTS, q.getEntityId(), b -> { b.setLatitude(lat); b.setLongitude(lng); });
                    break;
                case CHAMBER:
                    Long doctor = d.master.get(Kind.DOCTORS).entrySet().stream().filter(e -> e.getValue().chambers.containsKey(q.getEntityId()))
                            .map(Map.Entry::getKey).findFirst().orElseThrow(() -> new Fail(1, "Unknown chamber " + q.getEntityId()));
                    d.<DoctorSmallBean>change(Kind.DOCTORS, doctor, b -> b.getChambers().stream()
                            .filter(ch -> ch.getChamberId().equals(q.getEntityId())).forEach(ch -> { ch.setLatitude(lat); ch.setLongitude(lng); }));
                    break;
            }
            return ok(new UpdateLocationResponse());
        });
        on("updateDoctorLocation", UpdateDoctorLocationRequest.class, (q, c) -> {
            String image = blank(q.getImageData()) ? null : image("doctor-" + need(q.getDoctorId(), "DoctorId"), q.getImageData(), q.getImageExt());
            if (q.getSubMarketId() != null && !d.subMarkets.containsKey(q.getSubMarketId())) throw new Fail(1, "Unknown sub-market " + q.getSubMarketId());
            DoctorSmallBean doc = d.change(Kind.DOCTORS, q.getDoctorId(), (DoctorSmallBean b) -> {
                if (q.getLatitude() != null) b.setLatitude(q.getLatitude());
                if (q.getLongitude() != null) b.setLongitude(q.getLongitude());
                if (q.getSubMarketId() != null) b.setSubMarketId(q.getSubMarketId());
                if (image != null) b.setImageURL(c.url(image));
            });
            if (q.getSubMarketId() != null) d.item(Kind.DOCTORS, q.getDoctorId()).subMarketId = q.getSubMarketId();
            UpdateDoctorLocationResponse r = ok(new UpdateDoctorLocationResponse());
            r.setImageURL(doc.getImageURL());
            return r;
        });
        on("updateCurrentLocation", UpdateCurrentLocationRequest.class, (q, c) -> {
            locate(c.me, need(q.getLatitude(), "Latitude"), need(q.getLongitude(), "Longitude"));
            return ok(new UpdateCurrentLocationResponse());
        });
    }

    private static void locate(Person p, double lat, double lng) { p.lat = lat; p.lng = lng; p.locatedOn = now(); }

    /** Stores base64 image data (MIME line breaks allowed) and returns its key, served at /images/{key}. */
    private String image(String name, String base64, String ext) {
        String e = ext == null || ext.toUpperCase().startsWith("JP") ? "jpg" : ext.toLowerCase().replaceAll("[^a-z0-9]", "");
        try {
            d.images.put(name + "." + e, Base64.getMimeDecoder().decode(base64));
        } catch (IllegalArgumentException x) {
            throw new Fail(1, "ImageData is not valid base64");
        }
        return name + "." + e;
    }

    // ---------------------------------------------------------------- doctor visits (DCR)

    private void doctorVisits() {
        on("createDoctorAppointment", CreateDoctorAppointmentRequest.class, (q, c) -> {
            DoctorSmallBean doc = d.doctor(need(q.getDoctorId(), "DoctorId"));
            Visit v = new Visit();
            long id = d.newId();
            List<KeyValuePair<String, String>> with = new ArrayList<>();
            Set<String> keys = new LinkedHashSet<>(q.getAccompanies() == null ? Collections.emptyList() : q.getAccompanies());
            for (Long a : Arrays.asList(q.getAccompany1(), q.getAccompany2(), q.getAccompany3(), q.getAccompany4())) if (a != null) keys.add(a.toString());
            for (String k : keys) {
                Person p = d.people.get(Long.valueOf(k.trim()));
                if (p == null) throw new Fail(1, "Unknown accompany " + k);
                with.add(new KeyValuePair<>(k, p.fullName));
            }
            List<DoctorVisitDetailsProductBean> samples = lines(q.getSampleProducts(), Kind.SAMPLE_PRODUCTS, false);
            for (DoctorVisitDetailsProductBean s : samples) {   // samples given leave the caller's sample stock
                double held = c.me.samples.getOrDefault(s.getProductId(), 0.0), given = s.getQuantity() == null ? 0 : s.getQuantity();
                if (given > held) throw new Fail(1, "Only " + held + " of sample " + s.getProductName() + " in hand");
            }
            samples.forEach(s -> c.me.samples.merge(s.getProductId(), -(double) (s.getQuantity() == null ? 0 : s.getQuantity()), Double::sum));
            DoctorVisitBeanMobile row = v.row;
            row.setDoctorVisitId(id);
            row.setDoctorId(doc.getDoctorId());
            row.setDoctorName(doc.getName());
            row.setFieldForceId(c.me.id);
            row.setFieldForceName(c.me.fullName);
            row.setVisitDate(blank(q.getVisitedDate()) ? now() : fmt(date(q.getVisitedDate())));
            row.setVisitStatus(q.getVisitStatus());
            row.setScheduledOn(q.getScheduledOn());
            row.setAccompanies(with);
            row.setSelected(false);
            DoctorVisitDetailsBean det = v.details;
            det.setComments(q.getComments());
            det.setDoctorRequirements(q.getDoctorRequirement());
            det.setRxSeen(q.getRxSeen());
            det.setAccompanies(with);
            det.setPromotedProducts(lines(q.getPromotedProducts(), Kind.PRODUCTS, false));
            det.setSampleProducts(samples);
            det.setGiftedProducts(lines(q.getGiftedProducts(), Kind.PROMOTIONAL_PRODUCTS, true));
            det.setPrescriptionProducts(lines(q.getPrescriptionProducts(), Kind.PRODUCTS, false));
            d.visits.put(id, v);
            CreateDoctorAppointmentResponse r = ok(new CreateDoctorAppointmentResponse());
            r.setDoctorAppointmentId(id);
            return r;
        });
        on("getDoctorVisitList", GetDoctorVisitListRequest.class, (q, c) -> {
            Set<Long> who = d.scope(c.me, q.getFieldForceId());
            List<DoctorVisitBeanMobile> list = d.visits.values().stream().map(v -> v.row)
                    .filter(v -> who.contains(v.getFieldForceId()) && within(v.getVisitDate(), q.getStartDate(), q.getEndDate()))
                    .filter(v -> !Boolean.TRUE.equals(q.getPendingOnly()) || v.getIsApproved() == null)
                    .filter(v -> q.getDoctorId() == null || q.getDoctorId().equals(v.getDoctorId()))
                    .filter(v -> d.inPlace(d.item(Kind.DOCTORS, v.getDoctorId()).subMarketId, q.getDepotId(), q.getAreaId(), q.getMarketId(), q.getSubMarketId()))
                    .sorted(Comparator.comparing((DoctorVisitBeanMobile v) -> date(v.getVisitDate())).reversed()).collect(Collectors.toList());
            GetDoctorVisitListResponse r = ok(new GetDoctorVisitListResponse());
            r.setDoctorVisitList(list);
            r.setTotalDoctorVisitCount(list.size());
            return r;
        });
        on("getDoctorVisitDetails", GetDoctorVisitDetailsRequest.class, (q, c) -> {
            GetDoctorVisitDetailsResponse r = ok(new GetDoctorVisitDetailsResponse());
            r.setDoctorVisitDetails(visit(c, q.getDoctorVisitId()).details);
            return r;
        });
        on("approveDoctorAppointments", ApproveDoctorAppointmentsRequest.class, (q, c) -> {
            ApproveDoctorAppointmentsResponse r = ok(new ApproveDoctorAppointmentsResponse());
            r.setAppointmentIdList(decideVisits(c, q.getAppointmentIdList(), q.getIsApproved()));
            return r;
        });
        on("approveDisapproveDoctorVisit", ApproveDisapproveDoctorVisitRequest.class, (q, c) -> {
            ApproveDoctorAppointmentsResponse r = ok(new ApproveDoctorAppointmentsResponse());
            r.setAppointmentIdList(decideVisits(c, q.getDoctorVisitIdList(), need(q.getApproved(), "Approved")));
            return r;
        });
    }

    /** Visit products with their names; gifts also carry GiftName. */
    private List<DoctorVisitDetailsProductBean> lines(List<DoctorVisitProductBean> in, Kind k, boolean gift) {
        return map(in == null ? Collections.<DoctorVisitProductBean>emptyList() : in, p -> {
            DoctorVisitDetailsProductBean b = new DoctorVisitDetailsProductBean();
            b.setProductId(p.getProductId());
            b.setProductName(d.productName(k, p.getProductId()));
            b.setQuantity(p.getQuantity());
            if (gift) b.setGiftName(b.getProductName());
            return b;
        });
    }

    private Visit visit(Call c, Long id) {
        Visit v = d.visits.get(need(id, "DoctorVisitId"));
        if (v == null || !d.scope(c.me, null).contains(v.row.getFieldForceId())) throw new Fail(1, "Doctor visit " + id + " not found");
        return v;
    }

    private List<Long> decideVisits(Call c, List<Long> ids, boolean approved) {
        if (ids == null || ids.isEmpty()) throw new Fail(1, "No doctor visits given");
        List<Visit> list = map(ids, id -> visit(c, id));
        list.forEach(v -> d.mustManage(c.me, v.row.getFieldForceId(), "doctor visit " + v.row.getDoctorVisitId()));
        list.forEach(v -> { v.row.setIsApproved(approved); v.details.setIsApproved(approved); });
        return ids;
    }

    // ---------------------------------------------------------------- orders

    private void orders() {
        on("createOrder", CreateOrderRequest.class, (q, c) -> {
            CreateOrderBean o = need(q.getOrder(), "Order");
            Person ff = d.subject(c.me, o.getFieldForceId());
            ChemistBean ch = d.get(Kind.CHEMISTS, need(o.getChemistId(), "ChemistId"));
            if (!"CASH".equals(o.getPaymentType()) && !"CREDIT".equals(o.getPaymentType())) throw new Fail(1, "PaymentType must be CASH or CREDIT");
            if (o.getProductList() == null || o.getProductList().isEmpty()) throw new Fail(1, "The order has no products");
            long id = d.newId();
            OrderBean b = new OrderBean();
            b.setOrderId(id);
            b.setChemistId(ch.getChemistId());
            b.setChemistName(ch.getName());
            b.setChemistLatitude(ch.getLatitude());
            b.setChemistLongitude(ch.getLongitude());
            b.setFieldForceId(ff.id);
            b.setFieldForceName(ff.fullName);
            b.setPaymentType(o.getPaymentType());
            b.setLatitude(o.getLatitude());
            b.setLongitude(o.getLongitude());
            b.setCreatedOn(now());
            b.setDiscountAmount(0.0);
            b.setProducts(map(o.getProductList(), p -> {
                ProductBean pb = d.get(Kind.PRODUCTS, p.getProductId());
                if (p.getAmount() <= 0) throw new Fail(1, "Quantity of " + pb.getName() + " must be positive");
                OrderDetailsBean l = new OrderDetailsBean();
                l.setOrderDetailsId(d.newId());
                l.setOrderId(id);
                l.setProductId(pb.getProductId());
                l.setProductName(pb.getName());
                l.setUnitPrice(pb.getTP());
                l.setTotalUnit(p.getAmount());
                l.setTotalAmount(round2(p.getAmount() * pb.getTP()));
                return l;
            }));
            b.setTotalAmount(round2(b.getProducts().stream().mapToDouble(OrderDetailsBean::getTotalAmount).sum()));
            d.moveStock(b, -1);
            d.orders.put(id, b);
            CreateOrderResponse r = ok(new CreateOrderResponse());
            r.setOrderId(id);
            return r;
        });
        on("getOrderList", GetOrderListRequest.class, (q, c) -> {
            Set<Long> who = d.scope(c.me, q.getFieldForceId());
            List<OrderSummaryBean> list = d.orders.values().stream()
                    .filter(o -> who.contains(o.getFieldForceId()) && within(o.getCreatedOn(), q.getStartDate(), q.getEndDate()))
                    .filter(o -> !Boolean.TRUE.equals(q.getMPOOnly()) || d.person(o.getFieldForceId()).role == UserRole.MPO)
                    .filter(o -> !Boolean.TRUE.equals(q.getPendingOnly()) || o.getApproved() == null)
                    .filter(o -> q.getIsApproved() == null || q.getIsApproved().equals(o.getApproved()))
                    .filter(o -> q.getChemistId() == null || q.getChemistId().equals(o.getChemistId()))
                    .filter(o -> d.inPlace(d.item(Kind.CHEMISTS, o.getChemistId()).subMarketId, q.getDepotId(), q.getAreaId(), q.getMarketId(), q.getSubMarketId()))
                    .sorted(Comparator.comparing(OrderBean::getOrderId).reversed()).map(Ops::summary).collect(Collectors.toList());
            GetOrderListResponse r = ok(new GetOrderListResponse());
            r.setOrderList(list);
            r.setTotalOrderCount(list.size());
            return r;
        });
        on("getOrderDetails", GetOrderDetailsRequest.class, (q, c) -> {
            GetOrderDetailsResponse r = ok(new GetOrderDetailsResponse());
            r.setOrder(order(c, q.getOrderId()));
            return r;
        });
        on("approveOrder", ApproveOrderRequest.class, (q, c) -> {
            decideOrders(c, Collections.singletonList(q.getOrderId()), q.getIsApproved());
            return ok(new ApproveOrderResponse());
        });
        on("approveDisapproveOrder", ApproveDisapproveOrderRequest.class, (q, c) -> {   // the app reads an ApproveDoctorAppointmentsResponse
            ApproveDoctorAppointmentsResponse r = ok(new ApproveDoctorAppointmentsResponse());
            r.setAppointmentIdList(decideOrders(c, q.getOrderIdList(), need(q.getApproved(), "Approved")));
            return r;
        });
    }

    private static OrderSummaryBean summary(OrderBean o) {
        OrderSummaryBean s = new OrderSummaryBean();
        s.setOrderId(o.getOrderId());
        s.setChemistId(o.getChemistId());
        s.setChemistName(o.getChemistName());
        s.setFieldForceId(o.getFieldForceId());
        s.setFieldForceName(o.getFieldForceName());
        s.setPaymentType(o.getPaymentType());
        s.setTotalAmount(o.getTotalAmount());
        s.setIsApproved(o.getApproved());
        s.setSelected(false);
        return s;
    }

    private OrderBean order(Call c, Long id) {
        OrderBean o = d.orders.get(need(id, "OrderId"));
        if (o == null || !d.scope(c.me, null).contains(o.getFieldForceId())) throw new Fail(1, "Order " + id + " not found");
        return o;
    }

    /** Approves or rejects orders; a rejected order gives its quantities back to the depot stock. */
    private List<Long> decideOrders(Call c, List<Long> ids, boolean approved) {
        if (ids == null || ids.isEmpty()) throw new Fail(1, "No orders given");
        List<OrderBean> list = map(ids, id -> order(c, id));
        list.forEach(o -> d.mustManage(c.me, o.getFieldForceId(), "order " + o.getOrderId()));
        for (OrderBean o : list) {
            boolean wasRejected = Boolean.FALSE.equals(o.getApproved());
            if (wasRejected != !approved) d.moveStock(o, approved ? -1 : 1);
            o.setApproved(approved);
            o.setApprovedById(c.me.id);
            o.setApprovedByName(c.me.fullName);
            o.setApprovedOn(now());
        }
        return ids;
    }

    // ---------------------------------------------------------------- prescriptions and surveys

    private void prescriptions() {
        on("createPrescription", CreatePrescriptionRequest.class, (q, c) -> {
            CreatePrescriptionBean p = need(q.getPrescription(), "Prescription");
            DoctorSmallBean doc = p.getDoctorId() == null ? null : d.doctor(p.getDoctorId());
            if (p.getCampaignId() != null && d.campaigns.stream().noneMatch(x -> p.getCampaignId().equals(x.getPrescriptionCampaignId())))
                throw new Fail(1, "Unknown prescription campaign " + p.getCampaignId());
            long id = d.newId();
            Rx rx = new Rx();
            rx.image = blank(p.getImageData()) ? null : image("rx-" + id, p.getImageData(), p.getImageExt());
            p.setImageData(null);
            rx.source = p;
            PrescriptionBeanMobile b = rx.bean = new PrescriptionBeanMobile();
            b.setPrescriptionId(id);
            b.setDoctorId(p.getDoctorId());
            b.setDoctorName(doc == null ? null : doc.getName());
            b.setChamberId(p.getChamberId());
            b.setFieldForceId(c.me.id);
            b.setFieldForceName(c.me.fullName);
            b.setPrescriptionDate(blank(p.getPrescriptionDate()) ? now() : fmt(date(p.getPrescriptionDate())));
            b.setIsImageOnly(rx.image != null && (p.getProducts() == null || p.getProducts().isEmpty()));
            d.prescriptions.put(id, rx);
            CreatePrescriptionResponse r = ok(new CreatePrescriptionResponse());
            r.setPrescriptionId(id);
            return r;
        });
        on("approvePrescription", DisapprovePrescriptionRequest.class, (q, c) -> {   // the app reads a plain BaseResponse
            decideRx(c, q.getPrescriptionId(), true);
            return ok(new BaseResponse());
        });
        on("disapprovePrescription", DisapprovePrescriptionRequest.class, (q, c) -> {
            decideRx(c, q.getPrescriptionId(), false);
            return ok(new DisapprovePrescriptionResponse());
        });
        // One person's prescriptions (MemberId, default the caller), newest first; PendingOnly keeps the undecided ones.
        on("getTodaysPrescriptionList", GetTodaysPrescriptionListRequest.class, (q, c) -> {
            long who = d.subject(c.me, q.getMemberId()).id;
            List<PrescriptionTodayBean> list = rxOf(Collections.singleton(who), null, null, Boolean.TRUE.equals(q.getPendingOnly())).stream().map(rx -> {
                PrescriptionTodayBean t = new PrescriptionTodayBean();
                t.setPrescriptionId(rx.bean.getPrescriptionId());
                t.setImageUrl(c.url(rx.image));
                t.setRejected(rx.approved == null ? null : !rx.approved);
                t.setPrescriptionCampaignId(rx.source.getCampaignId());
                t.setPrescriptionCampaignDisplayText(rx.source.getCampaignDisplayText());
                return t;
            }).collect(Collectors.toList());
            GetTodaysPrescriptionListResponse r = ok(new GetTodaysPrescriptionListResponse());
            r.setPrescriptionList(list);
            r.setTotalRecords(list.size());
            return r;
        });
        // Rows: FieldForceId alone; else the caller and team (MPOOnly: the team's MPOs). PendingOnly counts undecided ones and drops empty rows.
        on("getPrescriptionCount", GetPrescriptionCountRequest.class, (q, c) -> {
            boolean pending = Boolean.TRUE.equals(q.getPendingOnly());
            List<Person> rows = new ArrayList<>();
            if (q.getFieldForceId() != null) rows.add(d.subject(c.me, q.getFieldForceId()));
            else {
                if (!q.getMPOOnly()) rows.add(c.me);
                d.team(c.me).stream().filter(p -> !q.getMPOOnly() || p.role == UserRole.MPO).forEach(rows::add);
            }
            List<PrescriptionCountBean> list = new ArrayList<>();
            for (Person p : rows) {
                int n = rxOf(Collections.singleton(p.id), null, null, pending).size();
                if (pending && n == 0) continue;
                PrescriptionCountBean b = new PrescriptionCountBean();
                b.setPersonId(p.id);
                b.setName(p.fullName);
                b.setPersonCode(p.code);
                b.setDesignation(p.role.getDisplayName());
                b.setPrescriptionCount(n);
                list.add(b);
            }
            GetPrescriptionCountResponse r = ok(new GetPrescriptionCountResponse());
            r.setPrescriptionCountList(list);
            r.setTotalRecords(list.size());
            return r;
        });
        on("getPrescriptionDetails", GetPrescriptionDetailsRequest.class, (q, c) -> {
            Rx rx = d.prescriptions.get(need(q.getPrescriptionId(), "PrescriptionId"));
            if (rx == null || !d.scope(c.me, null).contains(rx.bean.getFieldForceId())) throw new Fail(1, "Prescription " + q.getPrescriptionId() + " not found");
            GetPrescriptionDetailsResponse r = ok(new GetPrescriptionDetailsResponse());
            r.setPrescriptionDetails(view(c, rx));
            return r;
        });
        on("getPrescriptionList", GetPrescriptionListRequest.class, (q, c) -> {
            List<PrescriptionBeanMobile> list = rxOf(d.scope(c.me, q.getFieldForceId()), q.getStartDate(), q.getEndDate(), false).stream()
                    .filter(rx -> q.getDoctorId() == null || q.getDoctorId().equals(rx.bean.getDoctorId())).map(rx -> view(c, rx)).collect(Collectors.toList());
            GetPrescriptionListResponse r = ok(new GetPrescriptionListResponse());
            r.setPrescriptions(list);
            r.setTotalRecords(list.size());
            return r;
        });
        // Per-day counts for one month; PersonCode picks a team member (blank: the caller).
        on("getMonthlyPrescriptionCount", GetMonthlyPrescriptionCountRequest.class, (q, c) -> {
            Person who = blank(q.getPersonCode()) ? c.me : d.subject(c.me, d.people.values().stream()
                    .filter(p -> q.getPersonCode().trim().equalsIgnoreCase(p.code)).map(p -> p.id).findFirst()
                    .orElseThrow(() -> new Fail(1, "Unknown person code " + q.getPersonCode())));
            YearMonth ym = month(q.getMonth(), q.getYear());
            Map<LocalDate, int[]> days = new TreeMap<>();   // all, approved, pending, rejected
            for (Rx rx : rxOf(Collections.singleton(who.id), null, null, false)) {
                if (!inMonth(rx.bean.getPrescriptionDate(), ym)) continue;
                int[] n = days.computeIfAbsent(date(rx.bean.getPrescriptionDate()).toLocalDate(), x -> new int[4]);
                n[0]++;
                n[rx.approved == null ? 2 : rx.approved ? 1 : 3]++;
            }
            GetMonthlyPrescriptionCountResponse r = ok(new GetMonthlyPrescriptionCountResponse());
            r.setReportData(map(days.entrySet(), e -> {
                MonthlyPrescriptionCountBean b = new MonthlyPrescriptionCountBean();
                b.setPrescriptionDate(e.getKey().format(DateTimeFormatter.ISO_LOCAL_DATE));
                b.setPrescriptionCount(e.getValue()[0]);
                b.setApprovedPrescriptionCount(e.getValue()[1]);
                b.setPendingPrescriptionCount(e.getValue()[2]);
                b.setRejectedPrescriptionCount(e.getValue()[3]);
                return b;
            }));
            r.setTotalPrescriptionCount(days.values().stream().mapToInt(n -> n[0]).sum());
            return r;
        });
        // A table of one campaign's prescriptions in the date range: one row per person of the caller's scope.
        on("getCampaignReport", GetCampaignReportRequest.class, (q, c) -> {
            Long campaign = need(q.getPrescriptionCampaignId(), "PrescriptionCampaignId");
            if (d.campaigns.stream().noneMatch(x -> campaign.equals(x.getPrescriptionCampaignId()))) throw new Fail(1, "Unknown prescription campaign " + campaign);
            List<CampaignReportBean> rows = new ArrayList<>();
            for (long id : d.scope(c.me, null)) {
                Person p = d.person(id);
                List<Rx> list = rxOf(Collections.singleton(id), q.getStartDate(), q.getEndDate(), false).stream()
                        .filter(rx -> campaign.equals(rx.source.getCampaignId())).collect(Collectors.toList());
                long approved = list.stream().filter(rx -> Boolean.TRUE.equals(rx.approved)).count(), pending = list.stream().filter(rx -> rx.approved == null).count();
                CampaignReportBean b = new CampaignReportBean();
                b.setCampaignReport(Arrays.asList(p.code, p.fullName, "" + list.size(), "" + approved, "" + pending, "" + (list.size() - approved - pending)));
                b.setTotalCount(list.size());
                rows.add(b);
            }
            GetCampaignReportResponse r = ok(new GetCampaignReportResponse());
            r.setColumnList(Arrays.asList("Code", "Name", "Total", "Approved", "Pending", "Rejected"));
            r.setReportData(rows);
            return r;
        });
        on("createSurvey", CreateSurveyRequest.class, (q, c) -> {
            CreateSurveyBean s = need(q.getSurvey(), "Survey");
            need(s.getSurveyType(), "SurveyType");
            if (s.getDoctorId() != null) d.doctor(s.getDoctorId());
            if (s.getInstituteId() != null) d.item(Kind.INSTITUTES, s.getInstituteId());
            if (s.getInstituteDepartmentId() != null) d.item(Kind.INSTITUTE_DEPARTMENTS, s.getInstituteDepartmentId());
            if (!blank(s.getPrescriptionDate())) date(s.getPrescriptionDate());
            long id = d.newId();
            if (!blank(s.getImageData())) image("survey-" + id, s.getImageData(), s.getImageExt());
            s.setImageData(null);
            d.surveys.put(id, s);
            d.surveyOwner.put(id, c.me.id);
            CreateSurveyResponse r = ok(new CreateSurveyResponse());
            r.setSurveyId(id);
            return r;
        });
    }

    /** Prescriptions of the given people in the day range (null: open), newest first. */
    private List<Rx> rxOf(Set<Long> people, String start, String end, boolean pendingOnly) {
        return d.prescriptions.values().stream()
                .filter(rx -> people.contains(rx.bean.getFieldForceId()) && within(rx.bean.getPrescriptionDate(), start, end) && (!pendingOnly || rx.approved == null))
                .sorted(Comparator.comparing((Rx rx) -> rx.bean.getPrescriptionId()).reversed()).collect(Collectors.toList());
    }

    private static PrescriptionBeanMobile view(Call c, Rx rx) {
        rx.bean.setImageUrl(c.url(rx.image));
        return rx.bean;
    }

    private void decideRx(Call c, Long id, boolean approved) {
        Rx rx = d.prescriptions.get(need(id, "PrescriptionId"));
        if (rx == null) throw new Fail(1, "Prescription " + id + " not found");
        d.mustManage(c.me, rx.bean.getFieldForceId(), "prescription " + id);
        rx.approved = approved;
    }

    // ---------------------------------------------------------------- Rx visits

    private void rxVisits() {
        on("manageRxVisit", ManageRxVisitRequest.class, (q, c) -> {
            RxVisitBean v;
            if (q.getRxVisitId() != null) {
                v = d.rxVisits.get(q.getRxVisitId());
                if (v == null || v.getCreatedById() != c.me.id) throw new Fail(1, "Rx visit " + q.getRxVisitId() + " not found");
            } else {
                v = new RxVisitBean();
                v.setCreatedById(c.me.id);
                v.setCreatedByCode(c.me.code);
                v.setCreatedByName(c.me.fullName);
                v.setCreatedOn(now());
            }
            DoctorSmallBean doc = q.getDoctorId() == null ? null : d.doctor(q.getDoctorId());
            List<ProductQuantityBean> products = map(q.getProducts() == null ? Collections.<ProductQuantityBean>emptyList() : q.getProducts(), p -> {
                ProductBean pb = d.get(Kind.PRODUCTS, p.getProductId());
                p.setProductName(pb.getName());
                p.setProductCode(pb.getCode());
                return p;
            });
            if (v.getRxVisitId() == null) d.rxVisits.put(d.newId(), v);
            v.setRxVisitId(d.rxVisits.entrySet().stream().filter(e -> e.getValue() == v).findFirst().get().getKey());
            v.setDoctorId(q.getDoctorId());
            v.setDoctorCode(doc == null ? null : doc.getCode());
            v.setDoctorName(doc == null ? null : doc.getName());
            v.setRxSeen(q.getRxSeen());
            v.setProducts(products);
            ManageRxVisitResponse r = ok(new ManageRxVisitResponse());
            r.setRxVisitId(v.getRxVisitId());
            return r;
        });
        on("getRxVisitList", GetRxVisitListRequest.class, (q, c) -> {
            List<RxVisitBean> list = rxVisitsOf(d.scope(c.me, q.getFieldForceId()), q.getStartDate(), q.getEndDate()).stream()
                    .filter(v -> q.getDoctorId() == null || q.getDoctorId().equals(v.getDoctorId())).collect(Collectors.toList());
            GetRxVisitListResponse r = ok(new GetRxVisitListResponse());
            r.setRxVisitList(list);
            r.setTotalCount(list.size());
            r.setTotalPageCount(1);
            return r;
        });
        on("getRxVisitDetails", GetRxVisitDetailsRequest.class, (q, c) -> {
            RxVisitBean v = d.rxVisits.get(need(q.getRxVisitId(), "RxVisitId"));
            if (v == null || !d.scope(c.me, null).contains(v.getCreatedById())) throw new Fail(1, "Rx visit " + q.getRxVisitId() + " not found");
            GetRxVisitDetailsResponse r = ok(new GetRxVisitDetailsResponse());
            r.setRxVisitDetails(v);
            return r;
        });
        // GetFieldForceRxVisitCountTask posts a GetRxVisitListRequest. One row per team member (or the caller without a team).
        on("getFieldForceRxVisitCount", GetRxVisitListRequest.class, (q, c) -> {
            List<Person> rows = q.getFieldForceId() != null ? Collections.singletonList(d.subject(c.me, q.getFieldForceId())) : d.team(c.me);
            if (rows.isEmpty()) rows = Collections.singletonList(c.me);
            GetFieldForceRxVisitCountResponse r = ok(new GetFieldForceRxVisitCountResponse());
            r.setCounts(map(rows, p -> {
                List<RxVisitBean> list = rxVisitsOf(Collections.singleton(p.id), q.getStartDate(), q.getEndDate());
                FieldForceRxVisitCountBean b = new FieldForceRxVisitCountBean();
                b.setFieldForceId(p.id);
                b.setFieldForceCode(p.code);
                b.setFieldForceName(p.fullName);
                b.setRxVisitCount(list.size());
                b.setDoctorCount((int) list.stream().map(RxVisitBean::getDoctorId).filter(Objects::nonNull).distinct().count());
                b.setTotalRxSeen(list.stream().mapToInt(v -> v.getRxSeen() == null ? 0 : v.getRxSeen()).sum());
                return b;
            }));
            return r;
        });
    }

    private List<RxVisitBean> rxVisitsOf(Set<Long> people, String start, String end) {
        return d.rxVisits.values().stream().filter(v -> people.contains(v.getCreatedById()) && within(v.getCreatedOn(), start, end))
                .sorted(Comparator.comparing(RxVisitBean::getRxVisitId).reversed()).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- doctor visit plans and tour plans

    private void plans() {
        // The app sends the whole month of a field force member: plans of that month missing from the request are dropped.
        on("createDoctorVisitPlan", CreateDoctorVisitPlanRequest.class, (q, c) -> {
            List<DoctorVisitPlanRequestBean> in = q.getDoctorVisitPlans();
            if (in == null || in.isEmpty()) throw new Fail(1, "No doctor visit plans given");
            Map<DoctorVisitPlanBean, DoctorVisitPlanRequestBean> keep = new LinkedHashMap<>();
            Set<String> months = new HashSet<>();
            for (DoctorVisitPlanRequestBean p : in) {
                Person ff = d.subject(c.me, p.getFieldForceId());
                DoctorSmallBean doc = d.doctor(need(p.getDoctorId(), "DoctorId"));
                YearMonth ym = month(need(p.getMonth(), "Month"), need(p.getYear(), "Year"));
                for (DoctorVisitPlanScheduleRequestBean s : p.getSchedules() == null ? Collections.<DoctorVisitPlanScheduleRequestBean>emptyList() : p.getSchedules())
                    if (s.getScheduledVisitDay() == null || !ym.isValidDay(s.getScheduledVisitDay())) throw new Fail(1, "Bad visit day " + s.getScheduledVisitDay() + " in " + ym);
                DoctorVisitPlanBean b = d.visitPlans.get(p.getDoctorVisitPlanId());
                if (b == null || b.getFieldForceId() != ff.id) b = d.plansOf(ff.id, ym).stream().filter(x -> x.getDoctorId().equals(doc.getDoctorId())).findFirst().orElse(null);
                if (b == null) {
                    b = new DoctorVisitPlanBean();
                    b.setId(d.newId());
                }
                b.setFieldForceId(ff.id);
                b.setDoctorId(doc.getDoctorId());
                b.setDoctorName(doc.getName());
                b.setDoctorDegree(doc.getDegree());
                b.setScheduledForMonth(ym.getMonthValue());
                b.setScheduledForYear(ym.getYear());
                keep.put(b, p);
                months.add(ff.id + "|" + ym);
            }
            d.visitPlans.values().removeIf(b -> months.contains(b.getFieldForceId() + "|" + YearMonth.of(b.getScheduledForYear(), b.getScheduledForMonth())) && !keep.containsKey(b));
            long last = 0;
            for (Map.Entry<DoctorVisitPlanBean, DoctorVisitPlanRequestBean> e : keep.entrySet()) {
                DoctorVisitPlanBean b = e.getKey();
                b.setApproved(false);
                b.setScheduleList(map(e.getValue().getSchedules() == null ? Collections.<DoctorVisitPlanScheduleRequestBean>emptyList() : e.getValue().getSchedules(), s -> {
                    DoctorVisitPlanScheduleBean x = new DoctorVisitPlanScheduleBean();
                    x.setScheduledDate(s.getScheduledVisitDay());
                    x.setScheduledMonth(b.getScheduledForMonth());
                    x.setScheduledYear(b.getScheduledForYear());
                    x.setPromotedProductList(s.getPromotedProducts());
                    return x;
                }));
                d.visitPlans.put(last = b.getId(), b);
            }
            CreateDoctorVisitPlanResponse r = ok(new CreateDoctorVisitPlanResponse());
            r.setDoctorVisitPlanId(last);
            return r;
        });
        on("getDoctorVisitPlans", GetDoctorVisitPlansRequest.class, (q, c) -> {
            YearMonth ym = month(q.getPlanForMonth(), q.getPlanForYear());
            List<DoctorVisitPlanBean> list = d.plansOf(d.subject(c.me, q.getFieldForceId()).id, ym);
            for (int i = 0; i < list.size(); i++) list.get(i).setIndex(i);
            GetDoctorVisitPlansResponse r = ok(new GetDoctorVisitPlansResponse());
            r.setPlans(list);
            r.setApproved(!list.isEmpty() && list.stream().allMatch(DoctorVisitPlanBean::getApproved));
            r.setPlanForMonth(ym.getMonthValue());
            r.setPlanForYear(ym.getYear());
            return r;
        });
        on("approveDoctorVisitPlans", ApproveDoctorVisitPlansRequest.class, (q, c) -> {   // the app reads a plain BaseResponse
            Person ff = d.person(need(q.getFieldForceId(), "FieldForceId"));
            d.mustManage(c.me, ff.id, "doctor visit plans");
            List<DoctorVisitPlanBean> list = d.plansOf(ff.id, month(q.getMonth(), q.getYear()));
            if (list.isEmpty()) throw new Fail(1, "No doctor visit plans of " + ff.fullName + " for " + month(q.getMonth(), q.getYear()));
            list.forEach(p -> p.setApproved(true));
            return ok(new BaseResponse());
        });
        on("getMonthWiseDoctorVisitPlans", GetMonthWiseDoctorVisitPlansRequest.class, (q, c) -> {
            YearMonth ym = month(q.getMonth(), q.getYear());
            List<MonthlyFFDoctorVisitPlanBean> rows = new ArrayList<>();
            for (Person p : q.getFieldForceId() != null ? Collections.singletonList(d.subject(c.me, q.getFieldForceId())) : d.team(c.me)) {
                List<DoctorVisitPlanBean> plans = d.plansOf(p.id, ym);
                boolean approved = plans.stream().allMatch(DoctorVisitPlanBean::getApproved);
                if (plans.isEmpty() || q.getApprovedOnly() && !approved || q.getPendingOnly() && approved) continue;
                MonthlyFFDoctorVisitPlanBean b = new MonthlyFFDoctorVisitPlanBean();
                b.setFieldForceId(p.id);
                b.setFieldForceName(p.fullName);
                b.setScheduledForMonth(ym.getMonthValue());
                b.setScheduledForYear(ym.getYear());
                b.setIsApproved(approved);
                b.setNumberOfDays((int) plans.stream().flatMap(x -> x.getScheduleList().stream()).map(DoctorVisitPlanScheduleBean::getScheduledDate).distinct().count());
                rows.add(b);
            }
            GetMonthWiseDoctorVisitPlansResponse r = ok(new GetMonthWiseDoctorVisitPlansResponse());
            r.setMonthlyFFDoctorVisitPlans(rows);
            return r;
        });
        // One TourPlanBean per day (by TourPlanId or TourDate); a day sent without details is removed.
        on("manageTourPlans", ManageTourPlansRequest.class, (q, c) -> {
            Person who = d.subject(c.me, q.getMemberId());
            List<TourPlanBean> mine = d.tours.computeIfAbsent(who.id, x -> new ArrayList<>());
            for (TourPlanBean t : need(q.getTourPlans(), "TourPlans")) {
                LocalDate day = date(need(t.getTourDate(), "TourDate")).toLocalDate();
                mine.removeIf(x -> x.getTourPlanId().equals(t.getTourPlanId()) || date(x.getTourDate()).toLocalDate().equals(day));
                if (t.getTourPlanDetails() == null || t.getTourPlanDetails().isEmpty()) continue;
                t.setTourDate(fmt(day.atStartOfDay()));
                t.setIsApproved(false);
                mine.add(d.tourDay(t));
            }
            return ok(new ManageTourPlansResponse());
        });
        on("getTourPlans", CurrentTourPlanRequest.class, (q, c) -> {
            YearMonth ym = month(q.getPlanForMonth(), q.getPlanForYear());
            int day = q.getPlanForDay() != null ? q.getPlanForDay() : LocalDate.now().getDayOfMonth();
            List<TourPlanBean> list = d.toursOf(d.subject(c.me, q.getMemberId()).id, ym).stream()
                    .filter(t -> !q.getPlanForSingleDay() || date(t.getTourDate()).getDayOfMonth() == day).collect(Collectors.toList());
            CurrentTourPlanResponse r = ok(new CurrentTourPlanResponse());
            r.setTourPlans(list);
            r.setIsApproved(!list.isEmpty() && list.stream().allMatch(t -> Boolean.TRUE.equals(t.getIsApproved())));
            r.setPlanForMonth(ym.getMonthValue());
            r.setPlanForYear(ym.getYear());
            r.setCurrentMonthEnabled(ym.equals(YearMonth.now()));
            return r;
        });
        on("approveTourPlans", ApproveTourPlansRequest.class, (q, c) -> {   // MemberId is the field force member
            Person ff = d.person(need(q.getMemberId(), "MemberId"));
            d.mustManage(c.me, ff.id, "tour plans");
            List<TourPlanBean> list = d.toursOf(ff.id, month(q.getMonth(), q.getYear()));
            if (list.isEmpty()) throw new Fail(1, "No tour plans of " + ff.fullName + " for " + month(q.getMonth(), q.getYear()));
            list.forEach(t -> t.setIsApproved(true));
            return ok(new ApproveTourPlansResponse());
        });
        on("getMonthWiseTourPlans", GetMonthWiseTourPlansRequest.class, (q, c) -> {
            YearMonth ym = month(q.getMonth(), q.getYear());
            List<MonthlyFFTourPlanBean> rows = new ArrayList<>();
            for (Person p : q.getFieldForceId() != null ? Collections.singletonList(d.subject(c.me, q.getFieldForceId())) : d.team(c.me)) {
                List<TourPlanBean> list = d.toursOf(p.id, ym);
                boolean approved = list.stream().allMatch(t -> Boolean.TRUE.equals(t.getIsApproved()));
                if (list.isEmpty() || q.getApprovedOnly() && !approved || q.getPendingOnly() && approved) continue;
                MonthlyFFTourPlanBean b = new MonthlyFFTourPlanBean();
                b.setFieldForceId(p.id);
                b.setFieldForceName(p.fullName);
                b.setTourPlanForDate(fmt(ym.atDay(1).atStartOfDay()));
                b.setIsApproved(approved);
                b.setNumberOfDays(list.size());
                rows.add(b);
            }
            GetMonthWiseTourPlansResponse r = ok(new GetMonthWiseTourPlansResponse());
            r.setMonthlyFFTourPlans(rows);
            return r;
        });
    }

    // ---------------------------------------------------------------- field force: team, activity, targets, dues, stock

    private void fieldForce() {
        // The team of the caller (or of AreaMgrId) with last known position and today's visit and order totals.
        on("getFieldForcesInfo", GetFieldForcesInfoRequest.class, (q, c) -> {
            List<Person> team = d.team(d.subject(c.me, q.getAreaMgrId()));
            String today = now();
            GetFieldForcesInfoResponse r = ok(new GetFieldForcesInfoResponse());
            r.setFieldForces(map(team, p -> {
                List<OrderBean> orders = d.orders.values().stream()
                        .filter(o -> o.getFieldForceId() == p.id && within(o.getCreatedOn(), today, today) && !Boolean.FALSE.equals(o.getApproved())).collect(Collectors.toList());
                FieldForceSummaryBean b = new FieldForceSummaryBean();
                b.setFieldForceId(p.id);
                b.setFullName(p.fullName);
                b.setMobileNumber(p.mobile);
                b.setEmailAddress(p.email);
                b.setLatitude(p.lat);
                b.setLongitude(p.lng);
                b.setTotalAppointmentCount((int) d.visits.values().stream().filter(v -> v.row.getFieldForceId() == p.id && within(v.row.getVisitDate(), today, today)).count());
                b.setTotalOrderCount(orders.size());
                b.setTotalOrderMoney(round2(orders.stream().mapToDouble(OrderBean::getTotalAmount).sum()));
                return b;
            }));
            r.setTotalRecords(team.size());
            return r;
        });
        on("getFieldForceActivitySummary", GetFieldForceActivitySummaryRequest.class, (q, c) -> {   // MemberId is the subject
            Person p = d.subject(c.me, q.getMemberId());
            Set<Long> one = Collections.singleton(p.id);
            List<Rx> rx = rxOf(one, q.getStartDate(), q.getEndDate(), false);
            PrescriptionCountReportBean counts = new PrescriptionCountReportBean();
            counts.setTotalCount(rx.size());
            counts.setApprovedCount((int) rx.stream().filter(x -> Boolean.TRUE.equals(x.approved)).count());
            counts.setRejectedCount((int) rx.stream().filter(x -> Boolean.FALSE.equals(x.approved)).count());
            counts.setPendingCount(rx.size() - counts.getApprovedCount() - counts.getRejectedCount());
            GetFieldForceActivitySummaryResponse r = ok(new GetFieldForceActivitySummaryResponse());
            r.setPersonCode(p.code);
            r.setDesignation(p.role.getName());   // the app compares it with UserRole.getName()
            r.setPrescriptionCount(counts);
            r.setOrderList(d.orders.values().stream().filter(o -> o.getFieldForceId() == p.id && within(o.getCreatedOn(), q.getStartDate(), q.getEndDate()))
                    .map(Ops::summary).collect(Collectors.toList()));
            r.setDoctorVisitList(d.visits.values().stream().map(v -> v.row)
                    .filter(v -> v.getFieldForceId() == p.id && within(v.getVisitDate(), q.getStartDate(), q.getEndDate())).map(v -> {
                        DoctorVisitSmallBean b = new DoctorVisitSmallBean();
                        b.setDCRId(v.getDoctorVisitId());
                        b.setDCRTime(v.getVisitDate());
                        b.setDoctorId(v.getDoctorId());
                        b.setDoctorName(v.getDoctorName());
                        return b;
                    }).collect(Collectors.toList()));
            return r;
        });
        // Targets of the subject (MemberId) and their team summed; achieved figures from the month's orders and prescriptions.
        on("getSalesTargetInfo", GetSalesTargetInfoRequest.class, (q, c) -> {
            Person p = d.subject(c.me, q.getMemberId());
            YearMonth ym = month(q.getMonth(), q.getYear());
            Set<Long> who = d.scope(p, null);
            List<OrderBean> orders = d.orders.values().stream()
                    .filter(o -> who.contains(o.getFieldForceId()) && inMonth(o.getCreatedOn(), ym) && !Boolean.FALSE.equals(o.getApproved())).collect(Collectors.toList());
            List<Rx> rx = rxOf(who, null, null, false).stream().filter(x -> inMonth(x.bean.getPrescriptionDate(), ym)).collect(Collectors.toList());
            double orderTarget = who.stream().mapToDouble(id -> d.person(id).orderTarget).sum(), achieved = round2(orders.stream().mapToDouble(OrderBean::getTotalAmount).sum());
            int rxTarget = who.stream().mapToInt(id -> d.person(id).rxTarget).sum(), chemistTarget = who.stream().mapToInt(id -> d.person(id).chemistTarget).sum();
            int chemists = (int) orders.stream().map(OrderBean::getChemistId).distinct().count();
            SalesTargetInfoBean b = new SalesTargetInfoBean();
            b.setPersonCode(p.code);
            b.setOrderTargetAmount(orderTarget);
            b.setOrderAchievedAmount(achieved);
            b.setOrderPercentage(percent(achieved, orderTarget));
            b.setRxTarget(rxTarget);
            b.setRxCaptured(rx.size());
            b.setRxAchievement(percent(rx.stream().filter(x -> !Boolean.FALSE.equals(x.approved)).count(), rxTarget));
            b.setChemistTarget(chemistTarget);
            b.setChemistAttended(chemists);
            b.setChemistPercentage(percent(chemists, chemistTarget));
            GetSalesTargetInfoResponse r = ok(new GetSalesTargetInfoResponse());
            r.setSalesTargetInfo(b);
            return r;
        });
        // Per chemist of the caller's territory: dues brought forward plus CREDIT orders not rejected.
        on("getAnsDues", GetAnsDuesRequest.class, (q, c) -> {
            List<AnsDuesTotalBean> rows = new ArrayList<>();
            Predicate<Item> mine = d.inTerritory(c.me);
            for (Item it : d.master.get(Kind.CHEMISTS).values()) {
                ChemistBean ch = (ChemistBean) it.bean;
                if (!mine.test(it)) continue;
                double dues = d.openingDues.getOrDefault(ch.getChemistId(), 0.0) + d.orders.values().stream()
                        .filter(o -> ch.getChemistId().equals(o.getChemistId()) && "CREDIT".equals(o.getPaymentType()) && !Boolean.FALSE.equals(o.getApproved()))
                        .mapToDouble(OrderBean::getTotalAmount).sum();
                if (dues <= 0) continue;
                AnsDuesTotalBean b = new AnsDuesTotalBean();
                b.setAnn(ch.getName());
                b.setDues(round2(dues));
                rows.add(b);
            }
            GetAnsDuesResponse r = ok(new GetAnsDuesResponse());
            r.setDuesList(rows);
            r.setTotalDues(round2(rows.stream().mapToDouble(AnsDuesTotalBean::getDues).sum()));
            return r;
        });
        on("getStockInfo", GetStockInfoRequest.class, (q, c) -> {   // stock of the caller's depot unless DepotId is given
            Long depot = q.getDepotId() != null ? q.getDepotId() : d.depotOf(c.me);
            if (depot == null) throw new Fail(1, c.me.fullName + " has no depot");
            List<StockBean> list = d.stock.getOrDefault(depot, Collections.emptyMap()).values().stream()
                    .filter(s -> q.getProductId() == null || q.getProductId().equals(s.getProductId())).collect(Collectors.toList());
            for (StockBean s : list) {
                ProductBean p = d.get(Kind.PRODUCTS, s.getProductId());
                s.setProductName(p.getName());
                s.setProductCode(p.getCode());
            }
            GetStockInfoResponse r = ok(new GetStockInfoResponse());
            r.setStockList(list);
            r.setTotalCount(list.size());
            return r;
        });
    }

    // ---------------------------------------------------------------- samples and training

    private void samplesAndTraining() {
        on("getSampleStockList", GetSampleStockListRequest.class, (q, c) -> {   // samples held by the caller and team
            List<SampleStockBean> list = new ArrayList<>();
            for (long id : d.scope(c.me, null)) {
                Person p = d.person(id);
                p.samples.forEach((product, qty) -> {
                    if (q.getProductId() != null && !q.getProductId().equals(product)) return;
                    BriefProductInfo s = d.get(Kind.SAMPLE_PRODUCTS, product);
                    SampleStockBean b = new SampleStockBean();
                    b.setSampleStockId(p.id * 100000 + product);
                    b.setFieldForceId(p.id);
                    b.setFieldForceCode(p.code);
                    b.setFieldForceName(p.fullName);
                    b.setUserRole(p.role.name());
                    b.setProductId(product);
                    b.setProductCode(s.getCode());
                    b.setProductName(s.getName());
                    b.setQuantity(qty);
                    list.add(b);
                });
            }
            GetSampleStockListResponse r = ok(new GetSampleStockListResponse());
            r.setSampleStockList(list);
            r.setTotalCount(list.size());
            r.setTotalPageCount(1);
            return r;
        });
        on("getSampleProductAllocationList", GetSampleProductAllocationListRequest.class, (q, c) -> {
            YearMonth ym = month(q.getMonth(), q.getYear());
            List<SampleProductAllocationBean> list = c.me.allocations.stream()
                    .filter(a -> YearMonth.now().plusMonths(a.monthOffset).equals(ym) && (q.getProductId() == null || q.getProductId() == a.productId)).map(a -> {
                        BriefProductInfo s = d.get(Kind.SAMPLE_PRODUCTS, a.productId);
                        SampleProductAllocationBean b = new SampleProductAllocationBean();
                        b.setSampleProductAllocationId(a.id);
                        b.setProductCode(s.getCode());
                        b.setProductName(s.getName());
                        b.setQuantity(a.quantity);
                        b.setMonth(ym.getMonthValue());
                        b.setYear(ym.getYear());
                        b.setSampleType(a.sampleType);
                        return b;
                    }).collect(Collectors.toList());
            GetSampleProductAllocationListResponse r = ok(new GetSampleProductAllocationListResponse());
            r.setSampleProductAllocationList(list);
            r.setTotalCount(list.size());
            r.setTotalPageCount(1);
            return r;
        });
        on("getTrainingContentList", GetTrainingContentListRequest.class, (q, c) -> {
            List<TrainingContentBean> list = d.trainings.stream().filter(t -> visible(c.me, t)
                    && (q.getDepotId() == null || q.getDepotId().equals(t.getDepotId())) && (q.getAreaId() == null || q.getAreaId().equals(t.getAreaId()))
                    && (q.getMarketId() == null || q.getMarketId().equals(t.getMarketId()))).collect(Collectors.toList());
            GetTrainingContentListResponse r = ok(new GetTrainingContentListResponse());
            r.setTrainingContentList(list);
            r.setTotalCount(list.size());
            r.setTotalPageCount(1);
            return r;
        });
        on("getTrainingContentDetails", GetTrainingContentDetailsRequest.class, (q, c) -> {   // also records that the user viewed it
            TrainingContentBean t = d.trainings.stream().filter(x -> x.getTrainingContentId().equals(q.getTrainingContentId()) && visible(c.me, x))
                    .findFirst().orElseThrow(() -> new Fail(1, "Training content " + q.getTrainingContentId() + " not found"));
            d.trainingViews.add(c.me.id + ":" + t.getTrainingContentId() + ":" + now());
            GetTrainingContentDetailsResponse r = ok(new GetTrainingContentDetailsResponse());
            r.setTrainingContentBean(t);
            return r;
        });
    }

    /** Training content is for everyone unless it names a depot, area or market, which must then hold part of the user's territory. */
    private boolean visible(Person p, TrainingContentBean t) {
        if (t.getDepotId() == null && t.getAreaId() == null && t.getMarketId() == null) return true;
        return d.territory(p).stream().anyMatch(s -> d.inPlace(s, t.getDepotId(), t.getAreaId(), t.getMarketId(), null));
    }
}

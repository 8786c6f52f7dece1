// Stand-in for the freight platform's backend: the in-memory state and the rules of every call.
// StubServer handles HTTP and holds this object's lock while a call runs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Backend {

  static final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int code;

    Fail(int code, String msg) {
      super(msg);
      this.code = code;
    }
  }

  static Fail fail(String msg) {
    return new Fail(400, msg);
  }

  static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
  static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
  static final DateTimeFormatter DAY_CODE = DateTimeFormatter.ofPattern("yyyyMMdd");
  private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
  private static final Pattern IDCARD = Pattern.compile("\\d{17}[\\dXx]");
  private static final int DEFAULT_ROWS = 10;

  // ---- entities ----

  static final class User {
    String userId, account, username, phone, password, syscode, companyName, organizationId, orgId,
        companyId, memberType, sex, age, recommTel;
    boolean phoneBound;
    int userType;
    String realName, idcard, identityUrl, identityBackUrl, businessCardUrl, doorheadPhotoUrl;
    int cancelsUsed;
    int unseenCancelled;
    /** Cancellations refused because the driver had loaded: {supplyGoodsId, driver mobile}. */
    final List<String[]> failedCancels = new ArrayList<>();
  }

  static final class Driver {
    String driverId, carId, name, mobile, plate, carType, carSize, onLine, locAddr, auditStatus, createTime;
    double lat, lon;
    int baseTransactions;
    LocalDateTime locTime;
  }

  static final class Contact {
    String id, userId, contacts, phone, mobile, city, addr, siteCode;
    boolean receiver, isDefault;
  }

  static final class Follow {
    String id, userId, carId, driverId;
  }

  static final class GoodsSource {
    String id, supplyGoodsId, userId;
    JsonObject req;
    int status;
    LocalDateTime published;
    long topSeq, changeSeq;
    int placeTime;
    Order order;
  }

  static final class Offer {
    String id;
    GoodsSource gs;
    Driver driver;
    BigDecimal price;
    LocalDateTime time;
    long seq;
    boolean open = true;
  }

  static final class Order {
    String id, taskId, refId, userId;
    GoodsSource gs;
    Driver driver;
    JsonObject req;
    long taskFee, addAmount;
    BigDecimal pendingFee;
    String addAmountComfirmStatus = "0";
    int taskStatus, list = 1, confirmStatus, taskFlag;
    String isAgreement = "0", agreementId, agreementType;
    LocalDateTime created;
    long changeSeq;
    final List<String[]> details = new ArrayList<>();
    final List<double[]> trail = new ArrayList<>();
    Receipt receipt;
  }

  static final class Receipt {
    String opStatue, opRemark, opErrType, signTime, signUser;
    List<String> urls = new ArrayList<>();
  }

  static final class SpecialLine {
    String id, shipId, userId, status;
    JsonObject req;
    LocalDateTime shipDate;
    long seq;
  }

  static final class StoredFile {
    final String contentType;
    final byte[] bytes;

    StoredFile(String contentType, byte[] bytes) {
      this.contentType = contentType;
      this.bytes = bytes;
    }
  }

  // ---- state ----

  String baseUrl = "http://127.0.0.1:8083/consigner/";
  final String agreementPath;
  private final String agreementTitle, agreementText, aboutText;
  private final int cancelLimit, placeTime;
  private final Map<String, String> version = new LinkedHashMap<>();
  private final Map<String, double[]> centres = new LinkedHashMap<>();
  private final List<JsonObject> organisations = new ArrayList<>();
  private final List<User> users = new ArrayList<>();
  private final Map<String, String> tokens = new HashMap<>();
  private final Map<String, String[]> codes = new HashMap<>();
  final Map<String, String> lastCodes = new HashMap<>();
  final Map<String, StoredFile> files = new HashMap<>();
  private final List<Driver> drivers = new ArrayList<>();
  private final List<Contact> contacts = new ArrayList<>();
  private final List<Follow> follows = new ArrayList<>();
  private final List<GoodsSource> goodsSources = new ArrayList<>();
  private final List<Offer> offers = new ArrayList<>();
  private final List<Order> orders = new ArrayList<>();
  private final List<SpecialLine> specialLines = new ArrayList<>();
  private final List<JsonObject> companies = new ArrayList<>();
  private final List<JsonObject> billTypes = new ArrayList<>();
  private final List<JsonObject> bills = new ArrayList<>();
  final List<Map<String, String>> feedbacks = new ArrayList<>();
  private final SecureRandom random = new SecureRandom();
  private long seq = 1000;

  Backend() {
    JsonObject seed;
    try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
      if (in == null) {
        throw new IllegalStateException("stubserver/seed.json is not on the class path");
      }
      seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    aboutText = str(seed, "about");
    JsonObject agreement = seed.getAsJsonObject("agreement");
    agreementPath = str(agreement, "path");
    agreementTitle = str(agreement, "title");
    agreementText = str(agreement, "text");
    JsonObject v = seed.getAsJsonObject("version");
    setVersion(str(v, "version"), str(v, "remark"), str(v, "downloadUrl"), str(v, "upgradeType"));
    for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("provinceCentres").entrySet()) {
      JsonArray ll = e.getValue().getAsJsonArray();
      centres.put(e.getKey(), new double[] {ll.get(0).getAsDouble(), ll.get(1).getAsDouble()});
    }
    cancelLimit = seed.get("cancelLimit").getAsInt();
    placeTime = seed.get("placeTime").getAsInt();
    for (JsonElement e : seed.getAsJsonArray("organisations")) {
      organisations.add(e.getAsJsonObject());
    }
    for (JsonElement e : seed.getAsJsonArray("users")) {
      JsonObject o = e.getAsJsonObject();
      User u = new User();
      u.userId = str(o, "userId");
      u.account = str(o, "account");
      u.username = str(o, "username");
      u.phone = str(o, "phone");
      u.phoneBound = o.get("phoneBound").getAsBoolean();
      u.password = str(o, "password");
      u.syscode = str(o, "syscode");
      u.companyName = str(o, "companyName");
      u.memberType = str(o, "memberType");
      u.userType = o.get("userType").getAsInt();
      u.realName = str(o, "realName");
      u.idcard = str(o, "idcard");
      u.sex = str(o, "sex");
      u.age = str(o, "age");
      JsonObject org = organisation(u.syscode);
      if (org != null) {
        u.organizationId = str(org, "orgId");
        u.orgId = str(org, "orgId");
        u.companyId = str(org, "companyId");
      }
      users.add(u);
    }
    LocalDateTime now = LocalDateTime.now();
    for (JsonElement e : seed.getAsJsonArray("drivers")) {
      JsonObject o = e.getAsJsonObject();
      Driver d = new Driver();
      d.driverId = str(o, "driverId");
      d.carId = str(o, "carId");
      d.name = str(o, "driverName");
      d.mobile = str(o, "driverMobile");
      d.plate = str(o, "carLawId");
      d.carType = str(o, "containerType");
      d.carSize = str(o, "carSize");
      d.onLine = str(o, "onLine");
      d.locAddr = str(o, "locAddr");
      d.lat = o.get("latitude").getAsDouble();
      d.lon = o.get("longitude").getAsDouble();
      d.auditStatus = str(o, "auditStatus");
      d.baseTransactions = o.get("transactionCount").getAsInt();
      d.createTime = str(o, "createTime");
      d.locTime = now.minusMinutes(o.get("locMinutesAgo").getAsLong());
      drivers.add(d);
    }
    for (JsonElement e : seed.getAsJsonArray("companies")) {
      companies.add(e.getAsJsonObject());
    }
    for (JsonElement e : seed.getAsJsonArray("billTypes")) {
      billTypes.add(e.getAsJsonObject());
    }
    for (JsonElement e : seed.getAsJsonArray("bills")) {
      JsonObject o = e.getAsJsonObject();
      JsonObject receipt = o.getAsJsonObject("receipt");
      if (receipt != null) {
        JsonArray urls = new JsonArray();
        int pictures = receipt.has("pictures") ? receipt.get("pictures").getAsInt() : 0;
        for (int i = 1; i <= pictures; i++) {
          urls.add(relativeFile(str(o, "billWRId") + "-" + i + ".png", "image/png",
              picture(i, str(o, "billWRId"))));
        }
        receipt.add("pictureUrl", urls);
      }
      bills.add(o);
    }
  }

  void setVersion(String v, String remark, String downloadUrl, String upgradeType) {
    if (v == null || !v.matches("\\d+(\\.\\d+)*")) {
      throw new IllegalArgumentException("版本号只能由数字和点组成: " + v);
    }
    if (upgradeType == null || !upgradeType.matches("\\d+")) {
      throw new IllegalArgumentException("升级类型必须是数字: " + upgradeType);
    }
    version.put("version", v);
    version.put("remark", remark == null ? "" : remark);
    version.put("downloadUrl", downloadUrl == null ? "" : downloadUrl);
    version.put("upgradeType", upgradeType);
  }

  String agreementPage() {
    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + agreementTitle
        + "</title></head><body><h3>" + agreementTitle + "</h3><p>" + agreementText + "</p></body></html>";
  }

  // ---- dispatch ----

  Object dispatch(String name, StubServer.Call c) {
    switch (name) {
      // account
      case "getLogin": return login(c.body());
      case "getLoginV": return sendCode("login", str(c.body(), "mobile"));
      case "getVLogin": return codeLogin(c.body());
      case "getRegisterSMS": return sendCode("register", str(c.body(), "mobile"));
      case "getRegister": return register(c.body());
      case "getCode": return sendCode("forgot", str(c.body(), "mobile"));
      case "getForgetPassword": return forgetPassword(c.body());
      case "getRestPassword": return restPassword(user(c), c.body());
      case "getRestPhoneCode": return rebindCode(user(c), c.body());
      case "getRestPhone": return rebind(user(c), c.body());
      case "getRegisterUserPotocol": return agreementPath;
      case "getAboutUs": user(c); return aboutText;
      case "getFeedBack": return feedback(user(c), c.body());
      case "cancelAccount": return cancelAccount(user(c));
      // profile
      case "getMineInfo": return mineInfo(user(c));
      case "updateMineInfo": return updateMineInfo(user(c), c.body());
      case "loadPic": return loadPic(user(c), c);
      case "getInfoComplete": return m("isNotHave", complete(user(c)));
      case "getVersion": return new LinkedHashMap<>(version);
      case "getUnhandledCount": return m("count", user(c).unseenCancelled);
      // contacts
      case "getLookDekiver": return contactList(user(c), false);
      case "getLookReceiver": return contactList(user(c), true);
      case "getAddDeliver": return saveContact(user(c), c.body(), false, false);
      case "getUpdateDeliver": return saveContact(user(c), c.body(), false, true);
      case "getAddReceiver": return saveContact(user(c), c.body(), true, false);
      case "getUpdateReceiver": return saveContact(user(c), c.body(), true, true);
      case "getDeleteDekiver": return deleteContact(user(c), c.s("id"), false);
      case "getDeleteReceiver": return deleteContact(user(c), c.s("id"), true);
      case "getSetDekiver": return setDefault(user(c), c.s("id"), false);
      case "getSetReceiver": return setDefault(user(c), c.s("id"), true);
      // drivers, cars, following
      case "getDiverListSearch": return driverSearch(user(c), c, false);
      case "getCommonDiverListSearch": return driverSearch(user(c), c, true);
      case "getDiverDetail": return driverDetail(optUser(c), c.s("driverId"));
      case "getFollow": return follow(user(c), c.s("carId"), c.s("driverId"));
      case "getcancelfollow": return unfollow(user(c), c.s("carId"), c.s("id"));
      case "getFollowCarList": return followCars(user(c), c.body());
      case "getPlatformCarList": return platformCars(optUser(c), c.body());
      case "getMaybeFollowCarList": return maybeFollow(user(c), c);
      // goods sources and offers
      case "getOrderPub": return orderPub(user(c), c.body());
      case "reqAddContractGoods": return contractOrder(user(c), c.body());
      case "reqGetBillType": user(c); return new ArrayList<>(billTypes);
      case "reqCompanyList": user(c); return new ArrayList<>(companies);
      case "getOfferOrderPub": return acceptOffer(user(c), c.body());
      case "getGoodsourcepubcount": return m("isNotHave", offerOpen(user(c), c.s("offerId")));
      case "getlookoffer": return lookOffer(user(c), c.s("id"), c.s("sort"));
      case "getGoodsSourceDetail": return goodsSourceDetail(user(c), c.s("id"));
      case "getGoodssourceDetailDriver": return goodsSourceDrivers(user(c), c.body());
      case "getGoodsSourceList": return goodsSourceList(user(c), c);
      case "cancelGoodsSource": return cancelGoodsSource(user(c), c.s("id"));
      case "setGoodsSourceTop": return setTop(user(c), c.s("id"));
      case "getCancelCount": return m("count", Math.max(0, cancelLimit - user(c).cancelsUsed));
      case "cancelPriceChange": return cancelPriceChange(user(c), c.s("taskId"));
      // orders
      case "getOrderPubIng": return orderList(user(c), c);
      case "getOrderFinish": return orderFinish(user(c), c.s("id"), c.s("taskId"), c.s("address"));
      case "getOrderCancel": return orderCancel(user(c), c.s("id"), c.s("taskId"));
      case "getNotCancle": return m("isNotSuccess", feeChangeAllowed(order(user(c), null, c.s("taskId"))));
      case "getOrderMoeny": return orderMoney(user(c), c.body());
      case "getOrderDetail": return orderDetail(user(c), c.s("id"), c.s("taskId"));
      case "getTrail": return trail(user(c), c.s("taskId"));
      case "getPotision": return position(user(c), c.s("taskId"));
      case "getLookReceipt": return lookReceipt(user(c), c.s("taskId"));
      // bill search
      case "searchBill": return searchBill(optUser(c), c.s("bill"));
      case "searchBillDetail": return searchBillDetail(optUser(c), c.s("syscode"), c.s("id"));
      case "searchBillDetailReceipt": return searchBillReceipt(optUser(c), c.s("billId"), c.s("syscode"));
      // special lines
      case "getOrderSpecialLine": return specialLineOrder(user(c), c.body());
      case "querySpecialLine": return specialLineQuery(user(c), c.body());
      case "cancelSpecialLine": return specialLineCancel(user(c), c.body());
      // the driver side
      case "driver/quote":
        return m("offerId", driverQuote(c.s("goodsSourceId"), c.s("driverId"), c.s("price")));
      case "driver/advance": {
        if (c.s("shipId") != null) {
          return m("shipId", c.s("shipId").trim(), "shipStatus", specialLineAdvance(c.s("shipId")));
        }
        int status = driverAdvance(c.s("taskId"));
        Order o = orderByTask(c.s("taskId"));
        return m("taskId", o.taskId, "taskStatus", status, "addAmountComfirmStatus", o.addAmountComfirmStatus);
      }
      default:
        throw new Fail(404, "接口不存在：" + name);
    }
  }

  // ---- accounts ----

  private User user(StubServer.Call c) {
    User u = optUser(c);
    if (u == null) {
      throw new Fail(401, "登录已过期，请重新登录");
    }
    return u;
  }

  private User optUser(StubServer.Call c) {
    String userId = c.token.isEmpty() ? null : tokens.get(c.token);
    return userId == null ? null : userById(userId);
  }

  private User userById(String id) {
    for (User u : users) {
      if (u.userId.equals(id)) {
        return u;
      }
    }
    return null;
  }

  private List<User> usersByPhone(String mobile) {
    List<User> out = new ArrayList<>();
    for (User u : users) {
      if (u.phoneBound && mobile.equals(u.phone)) {
        out.add(u);
      }
    }
    return out;
  }

  private JsonObject organisation(String syscode) {
    for (JsonObject o : organisations) {
      if (str(o, "syscode").equalsIgnoreCase(syscode)) {
        return o;
      }
    }
    return null;
  }

  private static String mobile(String mobile) {
    if (blank(mobile)) {
      throw fail("手机号码不能为空");
    }
    mobile = mobile.replace(" ", "");
    if (!MOBILE.matcher(mobile).matches()) {
      throw fail("请输入正确的手机号码");
    }
    return mobile;
  }

  private Object sendCode(String purpose, String rawMobile) {
    String mobile = mobile(rawMobile);
    List<User> owners = usersByPhone(mobile);
    if (purpose.equals("register") && !owners.isEmpty()) {
      throw fail("该手机号已注册");
    }
    if (purpose.equals("login")) {
      phoneLoginCheck(owners);
    }
    if (purpose.equals("forgot") && owners.isEmpty()) {
      throw fail("该手机号未注册");
    }
    issueCode(purpose, mobile);
    return null;
  }

  private void issueCode(String purpose, String mobile) {
    String code = String.format("%06d", random.nextInt(1000000));
    codes.put(purpose + ":" + mobile, new String[] {code, String.valueOf(System.currentTimeMillis())});
    lastCodes.put(mobile, code);
    System.out.println("[stubserver] 短信验证码 " + mobile + " (" + purpose + "): " + code);
  }

  private void checkCode(String purpose, String mobile, String code) {
    if (blank(code)) {
      throw fail("验证码不能为空");
    }
    String[] issued = codes.get(purpose + ":" + mobile);
    if (issued == null) {
      throw fail("请先获取验证码");
    }
    if (System.currentTimeMillis() - Long.parseLong(issued[1]) > 10 * 60 * 1000L) {
      codes.remove(purpose + ":" + mobile);
      throw fail("验证码已过期，请重新获取");
    }
    if (!issued[0].equals(code.trim())) {
      throw fail("验证码错误");
    }
    codes.remove(purpose + ":" + mobile);
  }

  private static void phoneLoginCheck(List<User> owners) {
    if (owners.isEmpty()) {
      throw fail("手机号未绑定");
    }
    if (owners.size() > 1) {
      throw fail("手机号重复");
    }
  }

  private Object login(JsonObject b) {
    String username = str(b, "username");
    String password = str(b, "password");
    String sysCode = str(b, "sysCode");
    if (blank(username)) {
      throw fail(blank(sysCode) ? "手机号码不能为空" : "账号不能为空");
    }
    if (blank(password)) {
      throw fail("密码不能为空");
    }
    username = username.trim();
    List<User> candidates = new ArrayList<>();
    if (!blank(sysCode)) {
      if (organisation(sysCode.trim()) == null) {
        throw fail("机构编码不存在");
      }
      for (User u : users) {
        if (sysCode.trim().equalsIgnoreCase(u.syscode) && username.equals(u.account)) {
          candidates.add(u);
        }
      }
    } else {
      String phone = username.replace(" ", "");
      for (User u : users) {
        if (username.equals(u.account) || (u.phoneBound && phone.equals(u.phone))) {
          candidates.add(u);
        }
      }
    }
    for (User u : candidates) {
      if (u.password.equals(password)) {
        return loginResponse(u);
      }
    }
    throw fail("账号或密码错误");
  }

  private Object codeLogin(JsonObject b) {
    String mobile = mobile(str(b, "mobile"));
    List<User> owners = usersByPhone(mobile);
    phoneLoginCheck(owners);
    checkCode("login", mobile, str(b, "valicode"));
    return loginResponse(owners.get(0));
  }

  private Map<String, Object> loginResponse(User u) {
    String token = hex(16);
    tokens.put(token, u.userId);
    Map<String, Object> user = m(
        "userId", u.userId, "account", u.account, "username", u.username, "sex", u.sex, "age", u.age,
        "phone", u.phoneBound ? u.phone : "", "status", "1", "organizationId", u.organizationId,
        "syscode", u.syscode, "systemdef", "0", "orgId", u.orgId, "companyPid", u.companyId,
        "companyId", u.companyId, "mobileStatus", u.phoneBound ? "1" : "0", "userType", u.userType);
    return m("token", token, "phoneStatus", u.phoneBound, "userInfoStatus", complete(u),
        "memberType", u.memberType, "user", user);
  }

  private Object register(JsonObject b) {
    String mobile = mobile(str(b, "mobile"));
    String password = str(b, "password");
    if (blank(str(b, "valicode"))) {
      throw fail("验证码不能为空");
    }
    if (blank(password)) {
      throw fail("密码不能为空");
    }
    if (!password.equals(str(b, "repwd"))) {
      throw fail("密码与确认密码不一致");
    }
    if (blank(str(b, "companyName"))) {
      throw fail("公司名称不能为空");
    }
    String recomm = str(b, "recommTel");
    if (!blank(recomm) && !MOBILE.matcher(recomm.trim()).matches()) {
      throw fail("推荐人手机号码不正确");
    }
    if (!usersByPhone(mobile).isEmpty()) {
      throw fail("该手机号已注册");
    }
    for (User u : users) {
      if (mobile.equals(u.account)) {
        throw fail("该手机号已注册");
      }
    }
    checkCode("register", mobile, str(b, "valicode"));
    User u = new User();
    u.userId = "U" + next();
    u.account = mobile;
    u.username = mobile;
    u.phone = mobile;
    u.phoneBound = true;
    u.password = password;
    u.syscode = "";
    u.organizationId = "";
    u.orgId = "";
    u.companyId = "";
    u.companyName = str(b, "companyName").trim();
    u.memberType = "008";
    u.userType = 1;
    u.sex = "";
    u.age = "";
    u.recommTel = blank(recomm) ? "" : recomm.trim();
    u.realName = "";
    u.idcard = "";
    users.add(u);
    return null;
  }

  private Object forgetPassword(JsonObject b) {
    String mobile = mobile(str(b, "mobile"));
    String password = str(b, "password");
    if (blank(str(b, "valicode"))) {
      throw fail("验证码不能为空");
    }
    if (blank(password)) {
      throw fail("密码不能为空");
    }
    List<User> owners = usersByPhone(mobile);
    if (owners.isEmpty()) {
      throw fail("该手机号未注册");
    }
    checkCode("forgot", mobile, str(b, "valicode"));
    for (User u : owners) {
      u.password = password;
    }
    return null;
  }

  private Object restPassword(User u, JsonObject b) {
    String oripwd = str(b, "oripwd");
    String newpwd = str(b, "newpwd");
    if (blank(oripwd)) {
      throw fail("原密码不能为空");
    }
    if (blank(newpwd)) {
      throw fail("新密码不能为空");
    }
    if (!newpwd.equals(str(b, "repwd"))) {
      throw fail("2次密码不一致");
    }
    if (!u.password.equals(oripwd)) {
      throw fail("原密码错误");
    }
    u.password = newpwd;
    return null;
  }

  private Object rebindCode(User u, JsonObject b) {
    String mobile = mobile(str(b, "mobile"));
    checkPhoneFree(u, mobile);
    issueCode("rebind", mobile);
    return null;
  }

  private void checkPhoneFree(User u, String mobile) {
    if (u.phoneBound && mobile.equals(u.phone)) {
      throw fail("新手机号与当前绑定的手机号相同");
    }
    for (User other : usersByPhone(mobile)) {
      if (other != u) {
        throw fail("该手机号已被其他账号绑定");
      }
    }
  }

  private Object rebind(User u, JsonObject b) {
    String mobile = mobile(str(b, "mobile"));
    if (blank(str(b, "valicode"))) {
      throw fail("验证码不能为空");
    }
    checkPhoneFree(u, mobile);
    checkCode("rebind", mobile, str(b, "valicode"));
    u.phone = mobile;
    u.phoneBound = true;
    return loginResponse(u);
  }

  private Object feedback(User u, JsonObject b) {
    String title = str(b, "title");
    String content = str(b, "content");
    if (blank(title)) {
      throw fail("标题不能为空");
    }
    if (blank(content)) {
      throw fail("问题不能为空");
    }
    Map<String, String> f = new LinkedHashMap<>();
    f.put("userId", u.userId);
    f.put("title", title.trim());
    f.put("content", content.trim());
    f.put("time", LocalDateTime.now().format(TIME));
    feedbacks.add(Collections.unmodifiableMap(f));
    return null;
  }

  /** 注销账号: the user, its tokens, address book and follows go; later calls with its tokens get 401. */
  private Object cancelAccount(User u) {
    users.remove(u);
    tokens.values().removeIf(id -> id.equals(u.userId));
    contacts.removeIf(c -> c.userId.equals(u.userId));
    follows.removeIf(f -> f.userId.equals(u.userId));
    return null;
  }

  // ---- profile ----

  private static boolean complete(User u) {
    return !blank(u.realName) && !blank(u.idcard) && !blank(u.identityUrl) && !blank(u.identityBackUrl)
        && (!blank(u.businessCardUrl) || !blank(u.doorheadPhotoUrl));
  }

  private Object mineInfo(User u) {
    return m("realName", u.realName, "mobile", u.phoneBound ? u.phone : "", "companyName", u.companyName,
        "identityUrl", u.identityUrl, "identityBackUrl", u.identityBackUrl,
        "businessCardUrl", u.businessCardUrl, "doorheadPhotoUrl", u.doorheadPhotoUrl,
        "idcard", u.idcard, "auditStatus", complete(u) ? 1 : 0);
  }

  private Object updateMineInfo(User u, JsonObject b) {
    String realName = str(b, "realName");
    String idcard = str(b, "idcard");
    String company = str(b, "companyName");
    if (realName != null && realName.trim().isEmpty()) {
      throw fail("姓名不能为空");
    }
    if (idcard != null && !idcard.trim().isEmpty() && !IDCARD.matcher(idcard.trim()).matches()) {
      throw fail("请输入正确的身份证号");
    }
    if (company != null && company.trim().isEmpty()) {
      throw fail("公司名称不能为空");
    }
    String[] urls = new String[4];
    String[] keys = {"identityUrl", "identityBackUrl", "businessCardUrl", "doorheadPhotoUrl"};
    for (int i = 0; i < 4; i++) {
      urls[i] = str(b, keys[i]);
      if (!blank(urls[i]) && !urls[i].startsWith(baseUrl + "files/")) {
        throw fail("照片地址无效，请重新上传");
      }
    }
    if (realName != null) {
      u.realName = realName.trim();
    }
    if (idcard != null && !idcard.trim().isEmpty()) {
      u.idcard = idcard.trim().toUpperCase();
    }
    if (company != null) {
      u.companyName = company.trim();
    }
    if (!blank(urls[0])) {
      u.identityUrl = urls[0];
    }
    if (!blank(urls[1])) {
      u.identityBackUrl = urls[1];
    }
    if (!blank(urls[2])) {
      u.businessCardUrl = urls[2];
    }
    if (!blank(urls[3])) {
      u.doorheadPhotoUrl = urls[3];
    }
    return null;
  }

  private Object loadPic(User u, StubServer.Call c) {
    StubServer.Call.Part part = null;
    for (StubServer.Call.Part p : c.files) {
      if (p.name.equals("drivingLicenseUrl")) {
        part = p;
      }
    }
    if (part == null && !c.files.isEmpty()) {
      part = c.files.get(0);
    }
    if (part == null || part.bytes.length == 0) {
      throw fail("请选择要上传的图片");
    }
    String fileName = part.fileName == null ? "" : part.fileName;
    String lower = fileName.toLowerCase();
    String type = part.contentType;
    if (lower.endsWith(".png")) {
      type = "image/png";
    } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
      type = "image/jpeg";
    } else if (lower.endsWith(".webp")) {
      type = "image/webp";
    } else if (type == null || type.contains("*")) {
      type = "application/octet-stream";
    }
    String ext = lower.contains(".") ? lower.substring(lower.lastIndexOf('.')).replaceAll("[^.a-z0-9]", "") : "";
    String stored = "u" + u.userId + "-" + next() + ext;
    files.put(stored, new StoredFile(type, part.bytes));
    return m("drivingLicenseUrl", baseUrl + "files/" + stored);
  }

  /** Stores bytes under files/ and returns the name; absolute URLs are made when answering. */
  private String relativeFile(String name, String type, byte[] bytes) {
    files.put(name, new StoredFile(type, bytes));
    return name;
  }

  /**
   * A small PNG (a paper-coloured sheet with ruled lines and a red stamp) used as a receipt photo,
   * written by hand so that no desktop graphics library is needed.
   */
  static byte[] picture(int n, String key) {
    int w = 320;
    int h = 200;
    int lines = 3 + Math.abs((key + n).hashCode()) % 5;
    ByteArrayOutputStream raw = new ByteArrayOutputStream();
    for (int y = 0; y < h; y++) {
      raw.write(0);
      for (int x = 0; x < w; x++) {
        int r = 250, g = 248, b = 240;
        int row = (y - 30) / 22;
        if (y >= 30 && (y - 30) % 22 < 4 && row < lines && x >= 20 && x < 220 + (row * 37) % 80) {
          r = 60;
          g = 90;
          b = 160;
        }
        double d = Math.hypot(x - 260, y - 150);
        if (d >= 27 && d <= 30) {
          r = 200;
          g = 40;
          b = 40;
        }
        raw.write(r);
        raw.write(g);
        raw.write(b);
      }
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    png.write(0x89);
    png.write('P');
    png.write('N');
    png.write('G');
    png.write(0x0D);
    png.write(0x0A);
    png.write(0x1A);
    png.write(0x0A);
    ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
    writeInt(ihdr, w);
    writeInt(ihdr, h);
    ihdr.write(8);
    ihdr.write(2);
    ihdr.write(0);
    ihdr.write(0);
    ihdr.write(0);
    chunk(png, "IHDR", ihdr.toByteArray());
    ByteArrayOutputStream idat = new ByteArrayOutputStream();
    try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
      raw.writeTo(z);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    chunk(png, "IDAT", idat.toByteArray());
    chunk(png, "IEND", new byte[0]);
    return png.toByteArray();
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
    writeInt(out, data.length);
    byte[] t = type.getBytes(StandardCharsets.US_ASCII);
    out.write(t, 0, t.length);
    out.write(data, 0, data.length);
    CRC32 crc = new CRC32();
    crc.update(t);
    crc.update(data);
    writeInt(out, (int) crc.getValue());
  }

  private static void writeInt(ByteArrayOutputStream out, int v) {
    out.write(v >>> 24);
    out.write(v >>> 16);
    out.write(v >>> 8);
    out.write(v);
  }

  // ---- contacts ----

  private Object contactList(User u, boolean receiver) {
    List<Object> out = new ArrayList<>();
    String p = receiver ? "receiver" : "consigner";
    for (Contact c : contacts) {
      if (c.userId.equals(u.userId) && c.receiver == receiver) {
        // A number the contact lacks is sent as null: the app joins "mobile/phone" when both are
        // non-null.
        out.add(m("id", c.id, p + "Contacts", c.contacts, p + "Mobile", c.mobile.isEmpty() ? null : c.mobile,
            p + "Phone", c.phone.isEmpty() ? null : c.phone,
            p + "Addr", c.addr, "siteCode", c.siteCode, "isDefault", c.isDefault ? "1" : "0",
            p + "City", c.city));
      }
    }
    return out;
  }

  private Contact contact(User u, String id, boolean receiver) {
    if (blank(id)) {
      throw fail("地址id不能为空");
    }
    for (Contact c : contacts) {
      if (c.id.equals(id.trim()) && c.userId.equals(u.userId) && c.receiver == receiver) {
        return c;
      }
    }
    throw fail(receiver ? "收货地址不存在" : "发货地址不存在");
  }

  private Object saveContact(User u, JsonObject b, boolean receiver, boolean update) {
    String p = receiver ? "receiver" : "consigner";
    Contact old = update ? contact(u, str(b, "id"), receiver) : null;
    // On an update a field that is absent keeps its stored value.
    String name = pick(b, p + "Contacts", old == null ? null : old.contacts);
    String phone = pick(b, p + "Phone", old == null ? null : old.phone);
    String mobile = pick(b, p + "Mobile", old == null ? null : old.mobile);
    String city = pick(b, p + "City", old == null ? null : old.city);
    String addr = pick(b, p + "Addr", old == null ? null : old.addr);
    String siteCode = pick(b, "siteCode", old == null ? null : old.siteCode);
    if (blank(name)) {
      throw fail("姓名不能为空");
    }
    if (blank(phone) && blank(mobile)) {
      throw fail("手机和电话必须填一个!");
    }
    if (blank(city)) {
      throw fail("所在区域不能为空");
    }
    if (receiver && blank(addr)) {
      throw fail("详细地址不能为空");
    }
    if (addr != null && addr.length() > 100) {
      throw fail("最多输入100个字");
    }
    Contact c;
    if (update) {
      c = old;
    } else {
      c = new Contact();
      c.id = String.valueOf(next());
      c.userId = u.userId;
      c.receiver = receiver;
      boolean first = true;
      for (Contact other : contacts) {
        if (other.userId.equals(u.userId) && other.receiver == receiver) {
          first = false;
        }
      }
      c.isDefault = first;
      contacts.add(c);
    }
    c.contacts = name.trim();
    c.phone = blank(phone) ? "" : phone.trim();
    c.mobile = blank(mobile) ? "" : mobile.trim();
    c.city = city.trim();
    c.addr = blank(addr) ? "" : addr.trim();
    c.siteCode = blank(siteCode) ? "" : siteCode.trim();
    return null;
  }

  private static String pick(JsonObject b, String key, String old) {
    return b.has(key) && !b.get(key).isJsonNull() ? str(b, key) : old;
  }

  private Object deleteContact(User u, String id, boolean receiver) {
    Contact c = contact(u, id, receiver);
    contacts.remove(c);
    if (c.isDefault) {
      for (Contact other : contacts) {
        if (other.userId.equals(u.userId) && other.receiver == receiver) {
          other.isDefault = true;
          break;
        }
      }
    }
    return null;
  }

  private Object setDefault(User u, String id, boolean receiver) {
    Contact c = contact(u, id, receiver);
    for (Contact other : contacts) {
      if (other.userId.equals(u.userId) && other.receiver == receiver) {
        other.isDefault = other == c;
      }
    }
    return null;
  }

  // ---- drivers, cars, following ----

  private Driver driver(String driverId) {
    if (blank(driverId)) {
      throw fail("司机不能为空");
    }
    for (Driver d : drivers) {
      if (d.driverId.equals(driverId.trim())) {
        return d;
      }
    }
    throw fail("司机不存在");
  }

  private int transactions(Driver d) {
    int n = d.baseTransactions;
    for (Order o : orders) {
      if (o.driver == d && o.list == 2) {
        n++;
      }
    }
    return n;
  }

  private Follow followOf(User u, Driver d) {
    if (u == null) {
      return null;
    }
    for (Follow f : follows) {
      if (f.userId.equals(u.userId) && f.driverId.equals(d.driverId)) {
        return f;
      }
    }
    return null;
  }

  private static boolean matches(Driver d, String key) {
    if (blank(key)) {
      return true;
    }
    String k = key.trim();
    return d.name.contains(k) || d.mobile.contains(k) || d.plate.toUpperCase().contains(k.toUpperCase());
  }

  private Map<String, Object> driverRow(Driver d) {
    return m("driverName", d.name, "driverId", d.driverId, "carLawId", d.plate, "containerType", d.carType,
        "carSize", d.carSize, "locAddr", d.locAddr, "onLine", d.onLine, "auditStatus", d.auditStatus,
        "transactionCount", transactions(d), "driverMobile", d.mobile);
  }

  private Object driverSearch(User u, StubServer.Call c, boolean common) {
    int page = intArg(c.s("page"), 1, "page");
    int rows = rows(c.s("rows"));
    List<Driver> found = new ArrayList<>();
    for (Driver d : drivers) {
      if (matches(d, c.s("searchKey")) && (!common || isCommon(u, d))) {
        found.add(d);
      }
    }
    List<Object> out = new ArrayList<>();
    for (Driver d : page(found, page, rows)) {
      out.add(driverRow(d));
    }
    return out;
  }

  private boolean isCommon(User u, Driver d) {
    if (followOf(u, d) != null) {
      return true;
    }
    for (Order o : orders) {
      if (o.userId.equals(u.userId) && o.driver == d) {
        return true;
      }
    }
    return false;
  }

  private Object driverDetail(User u, String driverId) {
    Driver d = driver(driverId);
    Follow f = followOf(u, d);
    return m("id", f == null ? "" : f.id, "driverId", d.driverId, "carId", d.carId, "driverName", d.name,
        "driverMobile", d.mobile, "carLawId", d.plate, "containerType", d.carType, "carSize", d.carSize,
        "auditStatus", d.auditStatus, "transactionCount", transactions(d), "isLike", f == null ? "" : "like",
        "longitude", d.lon, "latitude", d.lat, "locAddr", d.locAddr, "createTime", d.createTime,
        "onLine", d.onLine, "locTimeStr", d.locTime.format(MINUTE));
  }

  private Object follow(User u, String carId, String driverId) {
    Driver d = null;
    for (Driver x : drivers) {
      if (!blank(driverId) && x.driverId.equals(driverId.trim())) {
        d = x;
      }
    }
    for (Driver x : drivers) {
      if (d == null && !blank(carId) && x.carId.equals(carId.trim())) {
        d = x;
      }
    }
    if (d == null) {
      throw fail(blank(driverId) && blank(carId) ? "车辆不能为空" : "车辆不存在");
    }
    if (!blank(carId) && !d.carId.equals(carId.trim())) {
      throw fail("车辆与司机不匹配");
    }
    if (followOf(u, d) != null) {
      throw fail("已关注该车辆");
    }
    Follow f = new Follow();
    f.id = "F" + next();
    f.userId = u.userId;
    f.carId = d.carId;
    f.driverId = d.driverId;
    follows.add(f);
    return null;
  }

  private Object unfollow(User u, String carId, String id) {
    if (blank(carId) && blank(id)) {
      throw fail("车辆不能为空");
    }
    for (Follow f : follows) {
      if (!f.userId.equals(u.userId)) {
        continue;
      }
      boolean idHit = !blank(id) && (f.id.equals(id.trim()) || f.driverId.equals(id.trim()));
      boolean carHit = !blank(carId) && f.carId.equals(carId.trim());
      if ((idHit && (blank(carId) || carHit)) || (blank(id) && carHit)) {
        follows.remove(f);
        return null;
      }
    }
    throw fail("未关注该车辆");
  }

  private static List<String> wanted(JsonElement list) {
    List<String> out = new ArrayList<>();
    if (list != null && list.isJsonArray()) {
      for (JsonElement e : list.getAsJsonArray()) {
        if (!e.isJsonNull() && !e.getAsString().trim().isEmpty() && !e.getAsString().equals("不限")) {
          out.add(e.getAsString().trim());
        }
      }
    }
    return out;
  }

  private static boolean sizeMatches(List<String> sizes, String size) {
    if (sizes.isEmpty()) {
      return true;
    }
    String s = size.replace("米", "");
    for (String w : sizes) {
      if (w.replace("米", "").equals(s)) {
        return true;
      }
    }
    return false;
  }

  private static boolean typeMatches(List<String> types, String type) {
    if (types.isEmpty()) {
      return true;
    }
    for (String w : types) {
      if (type.startsWith(w) || w.startsWith(type)) {
        return true;
      }
    }
    return false;
  }

  private Object followCars(User u, JsonObject b) {
    List<String> types = wanted(b.get("carModelList"));
    List<String> sizes = wanted(b.get("carLengthList"));
    List<Object> out = new ArrayList<>();
    for (Follow f : follows) {
      if (!f.userId.equals(u.userId)) {
        continue;
      }
      Driver d = driver(f.driverId);
      if (matches(d, str(b, "param")) && typeMatches(types, d.carType) && sizeMatches(sizes, d.carSize)) {
        out.add(m("driverName", d.name, "times", String.valueOf(transactions(d)), "carCode", d.plate,
            "carType", d.carType, "carSize", d.carSize, "address", d.locAddr, "phone", d.mobile,
            "carId", d.carId, "driverId", d.driverId, "onLine", d.onLine));
      }
    }
    return out;
  }

  private Object platformCars(User u, JsonObject b) {
    int page = intArg(str(b, "page"), 1, "page");
    int rows = rows(str(b, "rows"));
    String condition = str(b, "condition");
    String param = null;
    boolean onlineOnly = false;
    List<String> types = new ArrayList<>();
    List<String> sizes = new ArrayList<>();
    if (!blank(condition)) {
      JsonObject cond = null;
      if (condition.trim().startsWith("{")) {
        try {
          cond = JsonParser.parseString(condition).getAsJsonObject();
        } catch (RuntimeException e) {
          throw fail("查询条件格式不正确");
        }
      }
      if (cond == null) {
        param = condition;
      } else {
        param = str(cond, "param");
        onlineOnly = "1".equals(str(cond, "onLine"));
        types = wanted(cond.get("carModel"));
        sizes = wanted(cond.get("carLength"));
      }
    }
    List<Driver> found = new ArrayList<>();
    for (Driver d : drivers) {
      if (matches(d, param) && (!onlineOnly || "1".equals(d.onLine)) && typeMatches(types, d.carType)
          && sizeMatches(sizes, d.carSize)) {
        found.add(d);
      }
    }
    List<Object> out = new ArrayList<>();
    for (Driver d : page(found, page, rows)) {
      Map<String, Object> row = driverRow(d);
      row.put("transactionCount", String.valueOf(transactions(d)));
      row.put("carId", d.carId);
      row.put("isLike", followOf(u, d) == null ? "" : "like");
      out.add(row);
    }
    return out;
  }

  private Object maybeFollow(User u, StubServer.Call c) {
    int page = intArg(c.s("page"), 1, "page");
    int rows = rows(c.s("rows"));
    List<Driver> found = new ArrayList<>();
    for (Driver d : drivers) {
      if (followOf(u, d) == null && matches(d, c.s("keyword"))) {
        found.add(d);
      }
    }
    found.sort(Comparator.comparing((Driver d) -> !"1".equals(d.onLine))
        .thenComparing(d -> -transactions(d)));
    List<Object> out = new ArrayList<>();
    for (Driver d : page(found, page, rows)) {
      out.add(m("carLawId", d.plate, "carSize", d.carSize, "containerType", d.carType, "driverName", d.name,
          "driverMobile", d.mobile, "driverId", d.driverId, "transactionCount", String.valueOf(transactions(d)),
          "locAddr", d.locAddr, "carId", d.carId, "onLine", d.onLine));
    }
    return out;
  }

  // ---- goods sources ----

  private static List<JsonObject> goodsItems(JsonObject req) {
    List<JsonObject> out = new ArrayList<>();
    JsonElement items = req.get("goodsItem");
    if (items != null && items.isJsonArray()) {
      for (JsonElement e : items.getAsJsonArray()) {
        if (e.isJsonObject()) {
          out.add(e.getAsJsonObject());
        }
      }
    }
    return out;
  }

  private static void checkRoute(JsonObject b) {
    if (blank(str(b, "startSite"))) {
      throw fail("始发地不能为空");
    }
    if (blank(str(b, "endSite"))) {
      throw fail("目的地不能为空");
    }
    List<JsonObject> items = goodsItems(b);
    if (items.isEmpty()) {
      throw fail("货品名称不能为空");
    }
    for (JsonObject item : items) {
      if (blank(str(item, "goodsName"))) {
        throw fail("货品名称不能为空");
      }
      if (blank(str(item, "goodsWeight"))) {
        throw fail("重量不能为空");
      }
      BigDecimal w = number(str(item, "goodsWeight"), "重量格式不正确");
      if (w.compareTo(new BigDecimal("10000")) >= 0) {
        throw fail("重量必须小于10000.0");
      }
      if (!blank(str(item, "goodsVolume"))
          && number(str(item, "goodsVolume"), "体积格式不正确").compareTo(new BigDecimal("10000")) >= 0) {
        throw fail("体积必须小于10000.0");
      }
      if (!blank(str(item, "goodsCount"))) {
        String n = str(item, "goodsCount").trim();
        if (!n.matches("\\d+") || n.startsWith("0") && n.length() > 1) {
          throw fail("件数格式不正确");
        }
      }
    }
    String date = str(b, "pickGoodsDate");
    if (blank(date)) {
      throw fail("装货时间不能为空");
    }
    try {
      LocalDate.parse(date.trim(), DAY);
    } catch (DateTimeParseException e) {
      throw fail("装货时间格式不正确");
    }
    String project = str(b, "projectName");
    if (project != null && project.length() > 100) {
      throw fail("项目名称不能超过100个汉字");
    }
  }

  private static BigDecimal price(String v, String emptyMsg) {
    if (blank(v)) {
      throw fail(emptyMsg);
    }
    BigDecimal p = number(v, "运费格式不正确");
    if (p.signum() <= 0) {
      throw fail("运费必须大于0");
    }
    if (p.compareTo(new BigDecimal("5000000")) > 0) {
      throw fail("运费不能超过500万");
    }
    return p;
  }

  private Object orderPub(User u, JsonObject b) {
    checkRoute(b);
    if (!blank(str(b, "driverId"))) {
      Driver d = driver(str(b, "driverId"));
      checkAddresses(b);
      BigDecimal fee = price(str(b, "quotedPrice"), "实际运费不能为空");
      Order o = newOrder(u, null, d, b, fee);
      addDetail(o, "已下单", "");
      return null;
    }
    if (blank(str(b, "vehicleCarType")) || blank(str(b, "vehicleCarLength"))) {
      throw fail("车型车长不能为空");
    }
    if (!blank(str(b, "expectPrice"))) {
      price(str(b, "expectPrice"), "运费不能为空");
    }
    GoodsSource gs = new GoodsSource();
    gs.id = String.valueOf(next());
    gs.supplyGoodsId = "HY" + LocalDate.now().format(DAY_CODE) + gs.id;
    gs.userId = u.userId;
    gs.req = b.deepCopy();
    gs.status = 1;
    gs.published = LocalDateTime.now().withNano(0);
    gs.topSeq = next();
    gs.changeSeq = gs.topSeq;
    gs.placeTime = placeTime;
    goodsSources.add(gs);
    return null;
  }

  private static void checkAddresses(JsonObject b) {
    if (blank(str(b, "startAddress"))) {
      throw fail("出发地详细地址不能为空");
    }
    if (blank(str(b, "endAddress"))) {
      throw fail("目的地详细地址不能为空");
    }
  }

  private Object contractOrder(User u, JsonObject b) {
    checkRoute(b);
    Driver d = driver(str(b, "driverId"));
    checkAddresses(b);
    BigDecimal fee = checkContract(b);
    Order o = newOrder(u, null, d, b, fee);
    makeContract(o);
    addDetail(o, "已下单", "");
    return null;
  }

  /** Checks the contract fields and returns the freight (实际运费, or else the lump sum). */
  private BigDecimal checkContract(JsonObject b) {
    if (blank(str(b, "arrivalTime"))) {
      throw fail("到货时间不能为空");
    }
    String type = str(b, "billingModeType");
    String mode = str(b, "billingMode");
    if (blank(type) && blank(mode)) {
      throw fail("计费方式不能为空");
    }
    boolean known = false;
    for (JsonObject t : billTypes) {
      known |= str(t, "billingModeType").equals(type) || str(t, "billingMode").equals(mode);
    }
    if (!known) {
      throw fail("计费方式不存在");
    }
    String signId = str(b, "signId");
    if (blank(signId) || blank(str(b, "signName"))) {
      throw fail("合同签订主体不能为空");
    }
    boolean company = false;
    for (JsonObject co : companies) {
      company |= str(co, "id").equals(signId.trim());
    }
    if (!company) {
      throw fail("合同签订主体不存在");
    }
    String receiptTime = str(b, "receiptTime");
    if (!blank(receiptTime)) {
      if (!receiptTime.trim().matches("\\d+")) {
        throw fail("回单返回时间格式不正确");
      }
      if (Integer.parseInt(receiptTime.trim()) > 30) {
        throw fail("回单返回时间不能大于30");
      }
    }
    BigDecimal lump = price(str(b, "quotePrice"), "包干费不能为空");
    BigDecimal sum = BigDecimal.ZERO;
    for (String k : new String[] {"cashPayment", "arrivePayment", "beforehandPayment", "receiptPayment", "oilCardDeposit"}) {
      if (!blank(str(b, k))) {
        sum = sum.add(number(str(b, k), "支付金额格式不正确"));
      }
    }
    if (sum.compareTo(lump) != 0) {
      throw fail("现付、预付、到付、回单付、油卡押金之和需等于包干费");
    }
    return blank(str(b, "quotedPrice")) ? lump : price(str(b, "quotedPrice"), "实际运费不能为空");
  }

  private void makeContract(Order o) {
    o.isAgreement = "1";
    o.agreementType = "1";
    o.agreementId = "HT" + LocalDate.now().format(DAY_CODE) + next();
  }

  /**
   * The e-contract page of a contract order (GET contract?id=&agreementId=, opened in the app's
   * WebViewActivity): the parties, route, goods, fee and payment terms as the order stored them.
   * An unknown order or agreement gives a short page saying so.
   */
  String contractPage(String id, String agreementId) {
    Order o = null;
    for (Order x : orders) {
      if (!blank(id) && x.id.equals(id.trim()) && "1".equals(x.isAgreement)
          && (blank(agreementId) || x.agreementId.equals(agreementId.trim()))) {
        o = x;
      }
    }
    StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>运输合同</title></head><body>");
    if (o == null) {
      return b.append("<p>未找到该合同</p></body></html>").toString();
    }
    JsonObject r = o.req;
    User u = userById(o.userId);
    b.append("<h3>运输合同</h3><p>合同编号：").append(html(o.agreementId)).append("</p>");
    b.append("<p>托运方：").append(html(str(r, "signName"))).append("（下单人：")
        .append(html(u == null ? "" : u.companyName)).append("）</p>");
    b.append("<p>承运方：").append(html(o.driver.name)).append(" ").append(html(o.driver.mobile))
        .append(" 车牌号 ").append(html(o.driver.plate)).append("</p>");
    b.append("<p>运单号：").append(html(o.taskId)).append("</p>");
    b.append("<p>发货：").append(html(str(r, "linkMan"))).append(" ").append(html(nz(str(r, "startSite"))))
        .append(" ").append(html(nz(str(r, "startAddress")))).append("</p>");
    b.append("<p>收货：").append(html(str(r, "destLinkMan"))).append(" ").append(html(nz(str(r, "endSite"))))
        .append(" ").append(html(nz(str(r, "endAddress")))).append("</p>");
    for (JsonObject item : goodsItems(r)) {
      b.append("<p>货物：").append(html(str(item, "goodsName"))).append(" ")
          .append(html(nz(str(item, "goodsCount")))).append("件 ").append(html(nz(str(item, "goodsWeight"))))
          .append("吨 ").append(html(nz(str(item, "goodsVolume")))).append("方</p>");
    }
    LocalDateTime due = arrivalDue(str(r, "arrivalTime"));
    b.append("<p>装货日期：").append(html(nz(str(r, "pickGoodsDate")))).append(" 约定到货时间：")
        .append(due == null ? "" : due.format(MINUTE)).append("</p>");
    b.append("<p>计费方式：").append(html(nz(str(r, "billingMode")))).append(" 包干费：")
        .append(html(nz(str(r, "quotePrice")))).append("元</p>");
    b.append("<p>现付：").append(html(nz(str(r, "cashPayment")))).append("元 预付：")
        .append(html(nz(str(r, "beforehandPayment")))).append("元 到付：").append(html(nz(str(r, "arrivePayment"))))
        .append("元 回单付：").append(html(nz(str(r, "receiptPayment")))).append("元 油卡押金：")
        .append(html(nz(str(r, "oilCardDeposit")))).append("元</p>");
    b.append("<p>回单份数：").append(html(nz(str(r, "receiptNumber")))).append(" 回单返回：")
        .append(html(nz(str(r, "receiptTime")))).append("天内</p>");
    return b.append("</body></html>").toString();
  }

  private static String html(String v) {
    return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  private Order newOrder(User u, GoodsSource gs, Driver d, JsonObject req, BigDecimal fee) {
    Order o = new Order();
    o.id = String.valueOf(next());
    o.taskId = "RW" + LocalDate.now().format(DAY_CODE) + o.id;
    o.refId = "YD" + LocalDate.now().format(DAY_CODE) + o.id;
    o.userId = u.userId;
    o.gs = gs;
    o.driver = d;
    o.req = req.deepCopy();
    o.taskFee = fee.setScale(0, RoundingMode.HALF_UP).longValueExact();
    o.created = LocalDateTime.now().withNano(0);
    o.changeSeq = next();
    orders.add(o);
    return o;
  }

  private void addDetail(Order o, String opCode, String opLoc) {
    o.details.add(new String[] {opCode, LocalDateTime.now().format(TIME), opLoc});
    o.changeSeq = next();
  }

  private GoodsSource goodsSource(User u, String id) {
    if (blank(id)) {
      throw fail("货源id不能为空");
    }
    for (GoodsSource gs : goodsSources) {
      if ((gs.id.equals(id.trim()) || gs.supplyGoodsId.equals(id.trim())) && (u == null || gs.userId.equals(u.userId))) {
        return gs;
      }
    }
    throw fail("货源不存在");
  }

  private Offer offer(String id) {
    for (Offer of : offers) {
      if (of.id.equals(id)) {
        return of;
      }
    }
    return null;
  }

  private boolean offerOpen(User u, String offerId) {
    if (blank(offerId)) {
      throw fail("报价id不能为空");
    }
    Offer of = offer(offerId.trim());
    return of != null && of.gs.userId.equals(u.userId) && of.open && of.gs.status == 1;
  }

  private Object acceptOffer(User u, JsonObject b) {
    GoodsSource gs = goodsSource(u, str(b, "id"));
    String sgid = str(b, "supplyGoodsId");
    if (!blank(sgid) && !gs.supplyGoodsId.equals(sgid.trim())) {
      throw fail("货源单号不匹配");
    }
    if (gs.status != 1) {
      throw fail("货源已不在发布中，不能接受报价");
    }
    Driver d = driver(str(b, "driverId"));
    Offer chosen = null;
    for (Offer of : offers) {
      if (of.gs == gs && of.driver == d && of.open) {
        chosen = of;
      }
    }
    if (chosen == null) {
      throw fail("司机已取消报价");
    }
    // The order keeps the goods source's fields, overridden by what the order screen sent.
    JsonObject req = gs.req.deepCopy();
    for (Map.Entry<String, JsonElement> e : b.entrySet()) {
      JsonElement v = e.getValue();
      boolean empty = v.isJsonNull() || (v.isJsonPrimitive() && v.getAsString().isEmpty())
          || (v.isJsonArray() && v.getAsJsonArray().size() == 0);
      if (!empty && !e.getKey().equals("id")) {
        req.add(e.getKey(), v);
      }
    }
    if (!blank(str(b, "startSite"))) {
      checkRoute(req);
    }
    boolean contract = !blank(str(b, "arrivalTime")) || !blank(str(b, "signId"));
    if (contract) {
      checkContract(req);
    }
    Order o = newOrder(u, gs, d, req, chosen.price);
    if (contract) {
      makeContract(o);
    }
    addDetail(o, "已下单", "");
    for (Offer of : offers) {
      if (of.gs == gs) {
        of.open = false;
      }
    }
    gs.status = 3;
    gs.order = o;
    gs.changeSeq = next();
    return null;
  }

  private Object lookOffer(User u, String id, String sortArg) {
    int sort = intArg(sortArg, 0, "sort");
    if (sort < 0 || sort > 4) {
      throw fail("排序方式不正确");
    }
    GoodsSource gs = null;
    for (GoodsSource x : goodsSources) {
      if (!blank(id) && x.id.equals(id.trim()) && x.userId.equals(u.userId)) {
        gs = x;
      }
    }
    if (gs == null || gs.status != 1) {
      return m("id", "", "supplyGoodsId", gs == null ? "" : gs.supplyGoodsId, "pickGoodsDate",
          gs == null ? "" : str(gs.req, "pickGoodsDate"), "placeTime", 0, "priceList", new ArrayList<>());
    }
    List<Offer> list = new ArrayList<>();
    for (Offer of : offers) {
      if (of.gs == gs && of.open) {
        list.add(of);
      }
    }
    Comparator<Offer> byTime = Comparator.comparingLong(of -> of.seq);
    Comparator<Offer> byPrice = Comparator.comparing((Offer of) -> of.price).thenComparing(byTime);
    switch (sort) {
      case 1: list.sort(byTime); break;
      case 2: list.sort(byTime.reversed()); break;
      case 3: list.sort(byPrice); break;
      case 4: list.sort(Comparator.comparing((Offer of) -> of.price).reversed().thenComparing(byTime)); break;
      default: list.sort(byTime.reversed()); break;
    }
    List<Object> rows = new ArrayList<>();
    for (Offer of : list) {
      rows.add(m("id", of.id, "carrierSyscode", of.driver.driverId, "carrierName", of.driver.name,
          "carrierLinkPhone", of.driver.mobile, "quoteTime", of.time.format(TIME),
          "quotePrice", of.price.stripTrailingZeros().toPlainString(), "transactionCount", transactions(of.driver)));
    }
    return m("id", gs.id, "supplyGoodsId", gs.supplyGoodsId, "pickGoodsDate", str(gs.req, "pickGoodsDate"),
        "placeTime", gs.placeTime, "priceList", rows);
  }

  private static Double coord(JsonObject req, String key) {
    String v = str(req, key);
    if (blank(v)) {
      return null;
    }
    try {
      return Double.valueOf(v.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  private Object goodsSourceDetail(User u, String id) {
    GoodsSource gs = goodsSource(u, id);
    JsonObject r = gs.req;
    List<Object> items = new ArrayList<>();
    for (JsonObject item : goodsItems(r)) {
      items.add(m("goodsName", nz(str(item, "goodsName")), "goodsWeight", nz(str(item, "goodsWeight")),
          "goodsVolume", nz(str(item, "goodsVolume")), "goodsCount", nz(str(item, "goodsCount"))));
    }
    Driver d = gs.order == null ? null : gs.order.driver;
    return m("id", gs.id, "supplyGoodsId", gs.supplyGoodsId, "startSite", nz(str(r, "startSite")),
        "endSite", nz(str(r, "endSite")), "startAddress", nz(str(r, "startAddress")),
        "endAddress", nz(str(r, "endAddress")), "pickGoodsDate", nz(str(r, "pickGoodsDate")),
        "pickGoodsDateStart", nz(str(r, "pickGoodsDateStart")), "vehicleCarType", nz(str(r, "vehicleCarType")),
        "vehicleCarLength", nz(str(r, "vehicleCarLength")), "expectPrice", nz(str(r, "expectPrice")),
        "unloadWay", nz(str(r, "unloadWay")), "remark", nz(str(r, "remark")),
        "driverName", d == null ? "" : d.name, "driverId", d == null ? "" : d.driverId,
        "publishedTime", gs.published.format(TIME), "goodsItem", items,
        "startSiteCode", nz(str(r, "startSiteId")), "endSiteCode", nz(str(r, "endSiteId")),
        "startSiteLongitude", coord(r, "startSiteLongitude"), "startSiteLatitude", coord(r, "startSiteLatitude"),
        "endSiteLongitude", coord(r, "endSiteLongitude"), "endSiteLatitude", coord(r, "endSiteLatitude"));
  }

  private Object goodsSourceDrivers(User u, JsonObject b) {
    int page = intArg(str(b, "page"), 1, "page");
    int rows = rows(str(b, "rows"));
    String condition = str(b, "condition");
    String gsId = null;
    if (!blank(condition)) {
      try {
        gsId = str(JsonParser.parseString(condition).getAsJsonObject(), "supplyGoodsId");
      } catch (RuntimeException e) {
        throw fail("查询条件格式不正确");
      }
    }
    GoodsSource gs = goodsSource(u, gsId);
    List<Offer> list = new ArrayList<>();
    for (Offer of : offers) {
      if (of.gs == gs) {
        list.add(of);
      }
    }
    List<Object> out = new ArrayList<>();
    for (Offer of : page(list, page, rows)) {
      Driver d = of.driver;
      out.add(m("carCode", d.plate, "carLong", d.carSize, "carType", d.carType, "phone", d.mobile,
          "driverId", d.driverId, "time", of.time.format(TIME), "carId", d.carId, "name", d.name,
          "address", d.locAddr, "isLike", followOf(u, d) == null ? "0" : "1", "count", "1",
          "transactionCount", String.valueOf(transactions(d))));
    }
    return out;
  }

  private static String statusText(GoodsSource gs) {
    switch (gs.status) {
      case 1: return "发布中";
      case 4: return "已取消";
      default:
        Order o = gs.order;
        if (o.list == 2) {
          return "已完成";
        }
        switch (o.taskStatus) {
          case 0: return "待接单";
          case 1: return "待发运";
          case 2: return "运输中";
          case 3: return "待签收";
          default: return "已送达";
        }
    }
  }

  private static String sum(List<JsonObject> items, String key) {
    BigDecimal total = BigDecimal.ZERO;
    boolean any = false;
    for (JsonObject item : items) {
      String v = str(item, key);
      if (!blank(v)) {
        try {
          total = total.add(new BigDecimal(v.trim()));
          any = true;
        } catch (NumberFormatException ignored) {
          // not counted
        }
      }
    }
    return any ? total.stripTrailingZeros().toPlainString() : "";
  }

  private static String names(List<JsonObject> items) {
    List<String> names = new ArrayList<>();
    for (JsonObject item : items) {
      if (!blank(str(item, "goodsName"))) {
        names.add(str(item, "goodsName").trim());
      }
    }
    return String.join(",", names);
  }

  private Object goodsSourceList(User u, StubServer.Call c) {
    int page = intArg(c.s("page"), 1, "page");
    int rows = rows(c.s("rows"));
    int status = intArg(c.s("status"), -1, "status");
    if (status < 1 || status > 4) {
      throw fail("货源状态不正确");
    }
    List<GoodsSource> list = new ArrayList<>();
    for (GoodsSource gs : goodsSources) {
      if (gs.userId.equals(u.userId) && gs.status == status) {
        list.add(gs);
      }
    }
    if (status == 1) {
      list.sort(Comparator.comparingLong((GoodsSource gs) -> gs.topSeq).reversed());
    } else {
      list.sort(Comparator.comparingLong((GoodsSource gs) -> gs.changeSeq).reversed());
    }
    if (status == 4 && page == 1) {
      u.unseenCancelled = 0;
    }
    List<Object> data = new ArrayList<>();
    for (GoodsSource gs : page(list, page, rows)) {
      JsonObject r = gs.req;
      List<JsonObject> items = goodsItems(r);
      int open = 0;
      for (Offer of : offers) {
        if (of.gs == gs && of.open) {
          open++;
        }
      }
      Order o = gs.order;
      data.add(m("id", gs.id, "supplyGoodsId", gs.supplyGoodsId, "publishedTime", gs.published.format(TIME),
          "startSite", nz(str(r, "startSite")), "endSite", nz(str(r, "endSite")),
          "startAddress", nz(str(o == null ? r : o.req, "startAddress")),
          "endAddress", nz(str(o == null ? r : o.req, "endAddress")),
          "pickGoodsDate", nz(str(r, "pickGoodsDate")), "vehicleCarType", nz(str(r, "vehicleCarType")),
          "vehicleCarLength", nz(str(r, "vehicleCarLength")), "priceCount", gs.status == 1 ? String.valueOf(open) : "",
          "taskId", o == null ? "" : o.taskId, "historyStatus", statusText(gs), "goodsName", names(items),
          "goodsTotalWeight", sum(items, "goodsWeight"), "goodsTotalVolume", sum(items, "goodsVolume"),
          "goodsTotalNumber", sum(items, "goodsCount"), "pickGoodsDateStart", nz(str(r, "pickGoodsDateStart")),
          "phone", o == null ? "" : o.driver.mobile, "taskStatus", o == null ? 0 : o.taskStatus,
          "taskFlag", o == null ? 0 : o.taskFlag));
    }
    List<Object> failed = new ArrayList<>();
    for (String[] f : u.failedCancels) {
      failed.add(m("supplyGoodsId", f[0], "mobile", f[1]));
    }
    u.failedCancels.clear();
    return m("data", data, "supplyGoodsIds", failed, "count", u.unseenCancelled);
  }

  /**
   * A goods source whose driver has loaded cannot be cancelled. The refusal is also kept for the
   * user's next goods-source list (supplyGoodsIds, once), which names the driver to contact.
   */
  private Fail inTransport(User u, GoodsSource gs) {
    u.failedCancels.add(new String[] {gs.supplyGoodsId, gs.order.driver.mobile});
    return fail("货物运输中，不能取消");
  }

  private Object cancelGoodsSource(User u, String id) {
    GoodsSource gs = goodsSource(u, id);
    switch (gs.status) {
      case 4:
        throw fail("货源已取消");
      case 2:
        throw inTransport(u, gs);
      case 3: {
        Order o = gs.order;
        if (o.taskStatus >= 2 || o.list != 1) {
          throw inTransport(u, gs);
        }
        if (o.taskStatus == 0) {
          if (u.cancelsUsed >= cancelLimit) {
            throw fail("超过三次，禁止取消");
          }
          u.cancelsUsed++;
        }
        cancelOrder(u, o);
        break;
      }
      default:
        break;
    }
    for (Offer of : offers) {
      if (of.gs == gs) {
        of.open = false;
      }
    }
    gs.status = 4;
    gs.changeSeq = next();
    u.unseenCancelled++;
    return null;
  }

  private void cancelOrder(User u, Order o) {
    o.list = 3;
    o.pendingFee = null;
    if ("2".equals(o.addAmountComfirmStatus)) {
      o.addAmountComfirmStatus = "0";
    }
    addDetail(o, "已取消", "");
  }

  private Object setTop(User u, String id) {
    GoodsSource gs = goodsSource(u, id);
    if (gs.status != 1) {
      throw fail("只有发布中的货源可以置顶");
    }
    gs.topSeq = next();
    return null;
  }

  private Object cancelPriceChange(User u, String taskId) {
    Order o = order(u, null, taskId);
    if ("2".equals(o.addAmountComfirmStatus)) {
      o.addAmountComfirmStatus = "0";
      o.pendingFee = null;
      addDetail(o, "货主已撤回运费调整", "");
    }
    return null;
  }

  // ---- the driver side ----

  String driverQuote(String goodsSourceId, String driverId, String priceArg) {
    GoodsSource gs = goodsSource(null, goodsSourceId);
    Driver d = driver(driverId);
    BigDecimal p = price(priceArg, "报价不能为空");
    if (gs.status != 1) {
      throw fail("货源已不在发布中，不能报价");
    }
    for (Offer of : offers) {
      if (of.gs == gs && of.driver == d && of.open) {
        of.open = false;
      }
    }
    Offer of = new Offer();
    of.id = "BJ" + next();
    of.gs = gs;
    of.driver = d;
    of.price = p;
    of.time = LocalDateTime.now().withNano(0);
    of.seq = next();
    offers.add(of);
    return of.id;
  }

  private Order orderByTask(String taskId) {
    if (blank(taskId)) {
      throw fail("任务单号不能为空");
    }
    for (Order o : orders) {
      if (o.taskId.equals(taskId.trim())) {
        return o;
      }
    }
    throw fail("任务单不存在");
  }

  int driverAdvance(String taskId) {
    Order o = orderByTask(taskId);
    if (o.list == 3) {
      throw fail("订单已取消");
    }
    if (o.list == 2) {
      throw fail("订单已完成");
    }
    boolean feeAccepted = false;
    if ("2".equals(o.addAmountComfirmStatus)) {
      long total = o.pendingFee.setScale(0, RoundingMode.HALF_UP).longValueExact();
      o.addAmount = total - o.taskFee;
      o.addAmountComfirmStatus = "1";
      o.pendingFee = null;
      addDetail(o, "司机已确认运费调整为" + total + "元", o.driver.locAddr);
      feeAccepted = true;
    }
    if (o.taskStatus >= 4) {
      if (!feeAccepted) {
        throw fail("订单已送达，等待货主确认收货");
      }
      return o.taskStatus;
    }
    o.taskStatus++;
    Driver d = o.driver;
    double[] start = point(o.req, "startSite", d);
    double[] end = point(o.req, "endSite", d);
    switch (o.taskStatus) {
      case 1:
        addDetail(o, "司机已接单", d.locAddr);
        break;
      case 2:
        moveDriver(d, start, nz(str(o.req, "startSite")));
        o.trail.add(start);
        addDetail(o, "已装货发车", nz(str(o.req, "startSite")));
        break;
      case 3:
        for (int i = 1; i <= 3; i++) {
          o.trail.add(new double[] {start[0] + (end[0] - start[0]) * i / 4, start[1] + (end[1] - start[1]) * i / 4});
        }
        o.trail.add(end);
        moveDriver(d, end, nz(str(o.req, "endSite")));
        addDetail(o, "已到达目的地", nz(str(o.req, "endSite")));
        break;
      default:
        sign(o);
        addDetail(o, "已签收", blank(str(o.req, "endAddress")) ? nz(str(o.req, "endSite")) : str(o.req, "endAddress"));
        break;
    }
    if (o.gs != null) {
      o.gs.status = o.taskStatus >= 2 ? 2 : 3;
      o.gs.changeSeq = next();
    }
    return o.taskStatus;
  }

  /**
   * Latitude and longitude of a route end: the order's own, else the centre of its province, else
   * the driver's position.
   */
  private double[] point(JsonObject req, String site, Driver d) {
    Double lat = coord(req, site + "Latitude");
    Double lon = coord(req, site + "Longitude");
    if (lat != null && lon != null && (lat != 0 || lon != 0)) {
      return new double[] {lat, lon};
    }
    String name = nz(str(req, site));
    for (Map.Entry<String, double[]> e : centres.entrySet()) {
      if (name.startsWith(e.getKey())) {
        return e.getValue().clone();
      }
    }
    return new double[] {d.lat, d.lon};
  }

  private static void moveDriver(Driver d, double[] p, String addr) {
    d.lat = p[0];
    d.lon = p[1];
    if (!addr.isEmpty()) {
      d.locAddr = addr;
    }
    d.locTime = LocalDateTime.now();
  }

  private void sign(Order o) {
    Receipt r = new Receipt();
    LocalDateTime now = LocalDateTime.now();
    r.signTime = now.format(TIME);
    String receiver = str(o.req, "destLinkMan");
    r.signUser = blank(receiver) ? "收货人" : receiver.trim();
    LocalDateTime due = arrivalDue(str(o.req, "arrivalTime"));
    if (due != null && now.isAfter(due)) {
      r.opStatue = "异常签收";
      r.opErrType = "3";
      r.opRemark = "晚于约定到货时间" + due.format(MINUTE) + "送达";
    } else {
      r.opStatue = "正常签收";
      r.opErrType = "";
      r.opRemark = "";
    }
    r.urls.add(relativeFile("receipt-" + o.taskId + ".png", "image/png", picture(1, o.taskId)));
    o.receipt = r;
    o.taskFlag = 1;
  }

  private static LocalDateTime arrivalDue(String v) {
    if (blank(v)) {
      return null;
    }
    String t = v.trim();
    // The contract order screen sends the arrival time as epoch milliseconds.
    if (t.matches("\\d{10,}")) {
      return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(Long.parseLong(t)), java.time.ZoneId.systemDefault());
    }
    String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH"};
    for (String p : patterns) {
      try {
        return LocalDateTime.parse(t, DateTimeFormatter.ofPattern(p));
      } catch (DateTimeParseException ignored) {
        // next pattern
      }
    }
    try {
      return LocalDate.parse(t, DAY).atTime(23, 59, 59);
    } catch (DateTimeParseException e) {
      return null;
    }
  }

  // ---- orders ----

  private Order order(User u, String id, String taskId) {
    if (blank(id) && blank(taskId)) {
      throw fail("订单号不能为空");
    }
    for (Order o : orders) {
      if (o.userId.equals(u.userId) && (blank(id) || o.id.equals(id.trim()))
          && (blank(taskId) || o.taskId.equals(taskId.trim()))) {
        return o;
      }
    }
    throw fail("订单不存在");
  }

  private Object orderList(User u, StubServer.Call c) {
    int type = intArg(c.s("type"), -1, "type");
    if (type < 1 || type > 3) {
      throw fail("订单类型不正确");
    }
    int page = intArg(c.s("page"), 1, "page");
    int rows = rows(c.s("rows"));
    List<Order> list = new ArrayList<>();
    for (Order o : orders) {
      if (o.userId.equals(u.userId) && o.list == type) {
        list.add(o);
      }
    }
    list.sort(Comparator.comparingLong((Order o) -> o.changeSeq).reversed());
    if (type == 3 && page == 1) {
      u.unseenCancelled = 0;
    }
    List<Object> data = new ArrayList<>();
    for (Order o : page(list, page, rows)) {
      List<JsonObject> items = goodsItems(o.req);
      data.add(m("id", o.id, "refId", o.refId, "taskId", o.taskId, "taskTime", o.created.format(TIME),
          "taskStatus", o.taskStatus, "confirmStatus", o.confirmStatus, "taskFee", String.valueOf(o.taskFee),
          "addAmount", String.valueOf(o.addAmount), "startSite", nz(str(o.req, "startSite")),
          "endSite", nz(str(o.req, "endSite")), "startAddress", nz(str(o.req, "startAddress")),
          "endAddress", nz(str(o.req, "endAddress")), "goodsName", names(items),
          "goodsTotalWeight", sum(items, "goodsWeight"), "goodsTotalVolume", sum(items, "goodsVolume"),
          "goodsTotalNumber", sum(items, "goodsCount"), "driverMobile", o.driver.mobile, "taskFlag", o.taskFlag,
          "addAmountComfirmStatus", o.addAmountComfirmStatus, "isAgreement", o.isAgreement,
          "agreementId", o.agreementId, "agreementType", o.agreementType));
    }
    return m("data", data, "listTaskFeeAdjustVo", new ArrayList<>(), "count", u.unseenCancelled);
  }

  private Object orderFinish(User u, String id, String taskId, String address) {
    Order o = order(u, id, taskId);
    if (o.list == 3) {
      throw fail("订单已取消");
    }
    if (o.list == 2) {
      throw fail("订单已确认收货");
    }
    if (o.taskStatus < 4) {
      throw fail("货物尚未签收，不能确认收货");
    }
    if ("2".equals(o.addAmountComfirmStatus)) {
      throw fail("运费调整待司机确认，不能确认收货");
    }
    o.list = 2;
    o.confirmStatus = 1;
    o.changeSeq = next();
    if (o.gs != null) {
      o.gs.changeSeq = next();
    }
    return null;
  }

  private Object orderCancel(User u, String id, String taskId) {
    Order o = order(u, id, taskId);
    if (o.list == 3) {
      throw fail("订单已取消");
    }
    if (o.list == 2 || o.taskStatus > 0) {
      throw fail("司机已接单，不能取消订单");
    }
    cancelOrder(u, o);
    u.unseenCancelled++;
    if (o.gs != null) {
      o.gs.status = 4;
      o.gs.changeSeq = next();
    }
    return null;
  }

  private static boolean feeChangeAllowed(Order o) {
    return o.list == 1 && o.taskStatus >= 1 && !"1".equals(o.isAgreement) && !"2".equals(o.addAmountComfirmStatus);
  }

  private Object orderMoney(User u, JsonObject b) {
    Order o = order(u, str(b, "id"), str(b, "taskId"));
    if (!feeChangeAllowed(o)) {
      throw fail("不可以调整运费");
    }
    String fee = str(b, "finalFee");
    if (blank(fee)) {
      throw fail("增补运费不能为空");
    }
    if (blank(str(b, "remark"))) {
      throw fail("备注不能为空");
    }
    BigDecimal newFee = number(fee, "增补运费格式不正确");
    if (newFee.signum() <= 0) {
      throw fail("增补金额必须大于0");
    }
    BigDecimal current = BigDecimal.valueOf(o.taskFee + o.addAmount);
    if (newFee.subtract(current).abs().compareTo(new BigDecimal("10000")) > 0) {
      throw fail("增补金额之差应在0-1万之间");
    }
    o.pendingFee = newFee;
    o.addAmountComfirmStatus = "2";
    addDetail(o, "货主申请调整运费为" + newFee.stripTrailingZeros().toPlainString() + "元（" + str(b, "remark").trim() + "）", "");
    return null;
  }

  private Object orderDetail(User u, String id, String taskId) {
    Order o = order(u, id, taskId);
    JsonObject r = o.req;
    Driver d = o.driver;
    List<Object> items = new ArrayList<>();
    for (JsonObject item : goodsItems(r)) {
      items.add(m("goodsName", nz(str(item, "goodsName")), "goodsNumber", nz(str(item, "goodsCount")),
          "goodsWeight", nz(str(item, "goodsWeight")), "goodsVolume", nz(str(item, "goodsVolume"))));
    }
    List<Object> details = new ArrayList<>();
    for (int i = o.details.size() - 1; i >= 0; i--) {
      String[] e = o.details.get(i);
      details.add(m("opCode", e[0], "opTime", e[1], "opLoc", e[2]));
    }
    String carType = str(r, "vehicleCarType");
    String carSize = str(r, "vehicleCarLength");
    return m("taskId", o.taskId, "taskTime", o.created.format(TIME), "taskFee", String.valueOf(o.taskFee + o.addAmount),
        "remark", nz(str(r, "remark")), "startSite", nz(str(r, "startSite")), "endSite", nz(str(r, "endSite")),
        "startAddress", nz(str(r, "startAddress")), "endAddress", nz(str(r, "endAddress")),
        "carSize", blank(carSize) || carSize.equals("不限") ? d.carSize : carSize,
        "carType", blank(carType) || carType.equals("不限") ? d.carType : carType, "carNo", d.plate,
        "receiverName", nz(str(r, "destLinkMan")), "receiverMobile", nz(str(r, "destLinkTelephone")),
        "receiverPhone", nz(str(r, "destLinkFixedPhone")), "consignerName", nz(str(r, "linkMan")),
        "consignerMobile", nz(str(r, "linkPhone")), "consignerPhone", nz(str(r, "linkMobile")),
        "driverName", d.name, "driverMobile", d.mobile, "driverId", d.driverId,
        "pickGoodsDate", nz(str(r, "pickGoodsDate")), "unloadWay", nz(str(r, "unloadWay")),
        "pickGoodsDateStart", nz(str(r, "pickGoodsDateStart")), "startSiteCode", nz(str(r, "startSiteId")),
        "endSiteCode", nz(str(r, "endSiteId")), "cashPayment", nz(str(r, "cashPayment")),
        "arrivePayment", nz(str(r, "arrivePayment")), "beforehandPayment", nz(str(r, "beforehandPayment")),
        "receiptPayment", nz(str(r, "receiptPayment")), "oilCardDeposit", nz(str(r, "oilCardDeposit")),
        "goodsItem", items, "details", details);
  }

  private Object trail(User u, String taskId) {
    Order o = order(u, null, taskId);
    List<Object> out = new ArrayList<>();
    for (double[] p : o.trail) {
      out.add(m("lat", String.valueOf(p[0]), "lon", String.valueOf(p[1])));
    }
    return out;
  }

  private Object position(User u, String taskId) {
    Order o = order(u, null, taskId);
    if (o.taskStatus == 0 || o.list == 3) {
      return null;
    }
    return m("lat", String.valueOf(o.driver.lat), "lon", String.valueOf(o.driver.lon));
  }

  private Object lookReceipt(User u, String taskId) {
    Order o = order(u, null, taskId);
    Receipt r = o.receipt;
    if (r == null) {
      throw fail("暂无签收单");
    }
    List<String> urls = new ArrayList<>();
    for (String f : r.urls) {
      urls.add(baseUrl + "files/" + f);
    }
    return m("taskId", o.taskId, "opStatue", r.opStatue, "opRemark", r.opRemark, "opErrType", r.opErrType,
        "opPicurls", urls, "signTime", r.signTime, "signUser", r.signUser);
  }

  // ---- bill search ----

  private Object searchBill(User u, String bill) {
    if (blank(bill)) {
      throw fail("请输入搜索的单号");
    }
    String key = bill.trim();
    List<Object> out = new ArrayList<>();
    for (JsonObject b : bills) {
      if (str(b, "bill").equalsIgnoreCase(key)) {
        out.add(m("id", str(b, "id"), "companyname", str(b, "companyname"), "syscode", str(b, "syscode"),
            "type", b.get("type").getAsInt()));
      }
    }
    for (Order o : orders) {
      if (o.taskId.equalsIgnoreCase(key) || o.refId.equalsIgnoreCase(key)) {
        out.add(m("id", o.id, "companyname", "平台订单", "syscode", "PLATFORM", "type", 2));
      }
    }
    return m("companyInfos", out);
  }

  private Object searchBillDetail(User u, String syscode, String id) {
    if (blank(id)) {
      throw fail("运单不能为空");
    }
    if ("PLATFORM".equals(syscode)) {
      for (Order o : orders) {
        if (o.id.equals(id.trim())) {
          return orderAsBill(o);
        }
      }
      throw fail("运单不存在");
    }
    for (JsonObject b : bills) {
      if (str(b, "id").equals(id.trim()) && (blank(syscode) || str(b, "syscode").equals(syscode.trim()))) {
        List<Object> goods = new ArrayList<>();
        for (JsonElement g : b.getAsJsonArray("goods")) {
          JsonObject go = g.getAsJsonObject();
          goods.add(m("goodName", str(go, "goodName"), "goodWeight", str(go, "goodWeight"),
              "number", str(go, "number"), "volumeWeight", str(go, "volumeWeight")));
        }
        List<Object> details = new ArrayList<>();
        JsonArray ds = b.getAsJsonArray("details");
        for (int i = ds.size() - 1; i >= 0; i--) {
          JsonObject d = ds.get(i).getAsJsonObject();
          details.add(m("dataTime", str(d, "dataTime"), "status", str(d, "status"), "describe", str(d, "describe"),
              "longitude", d.get("longitude").getAsDouble(), "latitude", d.get("latitude").getAsDouble()));
        }
        return m("startingPlace", str(b, "startingPlace"), "destination", str(b, "destination"),
            "goodInfo", goods, "details", details, "billWRType", b.get("billWRType").getAsInt(),
            "billWRId", str(b, "billWRId"), "sendSiteLongitude", b.get("sendSiteLongitude").getAsDouble(),
            "sendSiteLatitude", b.get("sendSiteLatitude").getAsDouble(),
            "recvSiteLongitude", b.get("recvSiteLongitude").getAsDouble(),
            "recvSiteLatitude", b.get("recvSiteLatitude").getAsDouble(), "creator", str(b, "creator"),
            "driverLongitude", b.get("driverLongitude").getAsDouble(),
            "driverLatitude", b.get("driverLatitude").getAsDouble());
      }
    }
    throw fail("运单不存在");
  }

  private Object orderAsBill(Order o) {
    JsonObject r = o.req;
    List<Object> goods = new ArrayList<>();
    for (JsonObject item : goodsItems(r)) {
      goods.add(m("goodName", nz(str(item, "goodsName")), "goodWeight", nz(str(item, "goodsWeight")),
          "number", blank(str(item, "goodsCount")) ? "0" : str(item, "goodsCount").trim(),
          "volumeWeight", nz(str(item, "goodsVolume"))));
    }
    List<Object> details = new ArrayList<>();
    for (int i = o.details.size() - 1; i >= 0; i--) {
      String[] e = o.details.get(i);
      details.add(m("dataTime", e[1], "status", e[0], "describe", e[2].isEmpty() ? e[0] : "在" + e[2] + " " + e[0],
          "longitude", 0.0, "latitude", 0.0));
    }
    double[] start = point(r, "startSite", o.driver);
    double[] end = point(r, "endSite", o.driver);
    boolean moving = o.taskStatus > 0 && o.list != 3;
    return m("startingPlace", nz(str(r, "startSite")), "destination", nz(str(r, "endSite")), "goodInfo", goods,
        "details", details, "billWRType", 2, "billWRId", o.taskId, "sendSiteLongitude", start[1],
        "sendSiteLatitude", start[0], "recvSiteLongitude", end[1], "recvSiteLatitude", end[0],
        "creator", o.userId, "driverLongitude", moving ? o.driver.lon : 0.0,
        "driverLatitude", moving ? o.driver.lat : 0.0);
  }

  private Object searchBillReceipt(User u, String billId, String syscode) {
    if (blank(billId)) {
      throw fail("回单号不能为空");
    }
    if ("PLATFORM".equals(syscode)) {
      Order o = orderByTask(billId);
      if (o.receipt == null) {
        throw fail("暂无回单");
      }
      List<String> urls = new ArrayList<>();
      for (String f : o.receipt.urls) {
        urls.add(baseUrl + "files/" + f);
      }
      return m("billId", o.taskId, "signatory", o.receipt.signUser, "dateTime", o.receipt.signTime,
          "pictureUrl", urls, "signStatus", o.receipt.opStatue);
    }
    for (JsonObject b : bills) {
      if (str(b, "billWRId").equals(billId.trim()) && (blank(syscode) || str(b, "syscode").equals(syscode.trim()))) {
        JsonObject r = b.getAsJsonObject("receipt");
        if (r == null) {
          throw fail("暂无回单");
        }
        List<String> urls = new ArrayList<>();
        for (JsonElement f : r.getAsJsonArray("pictureUrl")) {
          urls.add(baseUrl + "files/" + f.getAsString());
        }
        return m("billId", str(b, "billWRId"), "signatory", str(r, "signatory"), "dateTime", str(r, "dateTime"),
            "pictureUrl", urls, "signStatus", str(r, "signStatus"));
      }
    }
    throw fail("回单不存在");
  }

  // ---- special lines ----

  private Object specialLineOrder(User u, JsonObject b) {
    if (blank(str(b, "consignerContacts")) || blank(str(b, "consignerCity"))) {
      throw fail("发货人信息不能为空");
    }
    if (blank(str(b, "receiverContacts")) || blank(str(b, "receiverCity"))) {
      throw fail("收货人信息不能为空");
    }
    JsonElement goods = b.get("goodsModels");
    if (goods == null || !goods.isJsonArray() || goods.getAsJsonArray().size() == 0) {
      throw fail("货品不能为空");
    }
    int n = 0;
    for (JsonElement e : goods.getAsJsonArray()) {
      n++;
      JsonObject g = e.getAsJsonObject();
      String p = "货品" + n + "中的";
      if (blank(str(g, "goodsName"))) {
        throw fail(p + "货品名称不能为空");
      }
      String count = str(g, "goodsNumber");
      if (blank(count) || !count.trim().matches("\\d+") || Integer.parseInt(count.trim()) <= 0) {
        throw fail(p + "件数不能为空");
      }
      if (blank(str(g, "goodsWeight"))) {
        throw fail(p + "重量不能为空");
      }
      if (number(str(g, "goodsWeight"), p + "重量格式不正确").signum() <= 0) {
        throw fail(p + "重量不能0");
      }
      if (blank(str(g, "goodsVolume"))) {
        throw fail(p + "体积不能为空");
      }
      if (number(str(g, "goodsVolume"), p + "体积格式不正确").signum() <= 0) {
        throw fail(p + "体积不能0");
      }
      if (blank(str(g, "fee"))) {
        throw fail(p + "费用不能为空");
      }
      number(str(g, "fee"), p + "费用格式不正确");
    }
    SpecialLine s = new SpecialLine();
    s.id = String.valueOf(next());
    s.shipId = "ZX" + LocalDate.now().format(DAY_CODE) + s.id;
    s.userId = u.userId;
    s.req = b.deepCopy();
    s.status = "zkd";
    s.shipDate = LocalDateTime.now().withNano(0);
    s.seq = next();
    specialLines.add(s);
    return null;
  }

  private static String site(String v) {
    return v == null ? "" : v.replace("/", "").replace(" ", "");
  }

  private Object specialLineQuery(User u, JsonObject b) {
    String condition = str(b, "condition");
    if (blank(condition)) {
      throw fail("查询条件不能为空");
    }
    JsonObject cond;
    try {
      cond = JsonParser.parseString(condition).getAsJsonObject();
    } catch (RuntimeException e) {
      throw fail("查询条件格式不正确");
    }
    String status = str(cond, "shipStatus");
    // 已开单 zkd, 待承运 dcy, 已承运 ycy (both set by the driver side), 已取消 zzf
    if (status == null || !status.matches("zkd|dcy|ycy|zzf")) {
      throw fail("专线订单状态不正确");
    }
    int page = intArg(str(cond, "page"), 1, "page");
    int rows = rows(str(cond, "rows"));
    String send = site(str(cond, "sendSite"));
    List<String> recv = new ArrayList<>();
    for (String r : wanted(cond.get("recvSites"))) {
      recv.add(site(r));
    }
    List<SpecialLine> list = new ArrayList<>();
    for (SpecialLine s : specialLines) {
      if (!s.userId.equals(u.userId) || !s.status.equals(status)) {
        continue;
      }
      if (!site(str(s.req, "consignerCity")).startsWith(send)) {
        continue;
      }
      boolean hit = recv.isEmpty();
      for (String r : recv) {
        hit |= site(str(s.req, "receiverCity")).startsWith(r);
      }
      if (hit) {
        list.add(s);
      }
    }
    list.sort(Comparator.comparingLong((SpecialLine s) -> s.seq).reversed());
    List<Object> out = new ArrayList<>();
    for (SpecialLine s : page(list, page, rows)) {
      JsonObject r = s.req;
      List<Object> goods = new ArrayList<>();
      for (JsonElement e : r.getAsJsonArray("goodsModels")) {
        JsonObject g = e.getAsJsonObject();
        goods.add(m("shipAmount", nz(str(g, "fee")), "goodsNumber", nz(str(g, "goodsNumber")),
            "goodsName", nz(str(g, "goodsName")), "goodsWeight", nz(str(g, "goodsWeight")),
            "goodsVolume", nz(str(g, "goodsVolume"))));
      }
      Map<String, Object> row = m("id", s.id, "shipId", s.shipId, "shipDateStr", s.shipDate.format(TIME),
          "sendSite", nz(str(r, "consignerCity")), "recvSite", nz(str(r, "receiverCity")),
          "sendSiteId", nz(str(r, "consignerSiteCode")), "recvSiteId", nz(str(r, "receiverSiteCode")),
          "goodsModel", goods);
      for (String k : new String[] {"remark", "consignerAddr", "receiverAddr", "baoJiaFee", "declareValue",
          "shouXuFee", "daiShouHuoKuanFee", "xinXiFee", "songHuoFee", "tiHuoFee", "huiDanFee", "xianfuFee",
          "daofuFee", "huifuFee", "consignerMobile", "receiverMobile", "consignerContacts", "receiverContacts",
          "consignerPhone", "receiverPhone"}) {
        row.put(k, nz(str(r, k)));
      }
      // The app sends the loading way and the remark apart and reads them back as "way;remark".
      row.put("remark", nz(str(r, "unloadWay")) + ";" + nz(str(r, "remark")));
      // A number the order lacks is sent as null, as in the contact lists: the order screen joins
      // "mobile/phone" when both are non-null.
      for (String k : new String[] {"consignerMobile", "receiverMobile", "consignerPhone", "receiverPhone"}) {
        row.put(k, blank(str(r, k)) ? null : str(r, k).trim());
      }
      for (String k : new String[] {"receiverLongitude", "receiverLatitude", "consignerLongitude", "consignerLatitude"}) {
        Double v = coord(r, k);
        row.put(k, v == null ? 0.0 : v);
      }
      out.add(row);
    }
    return out;
  }

  private Object specialLineCancel(User u, JsonObject b) {
    String id = str(b, "id");
    if (blank(id)) {
      throw fail("专线订单号不能为空");
    }
    if (!"zzf".equals(str(b, "status"))) {
      throw fail("专线订单状态不正确");
    }
    for (SpecialLine s : specialLines) {
      if (s.userId.equals(u.userId) && (s.shipId.equals(id.trim()) || s.id.equals(id.trim()))) {
        if (s.status.equals("zzf")) {
          throw fail("专线订单已取消");
        }
        if (s.status.equals("ycy")) {
          throw fail("专线订单已承运，不能取消");
        }
        s.status = "zzf";
        s.seq = next();
        u.unseenCancelled++;
        return null;
      }
    }
    throw fail("专线订单不存在");
  }

  /**
   * The driver side's next step on a special-line order, found by its shipId: 已开单 zkd ->
   * 待承运 dcy (taken for carriage) -> 已承运 ycy (carried). Returns the new status.
   */
  String specialLineAdvance(String shipId) {
    if (blank(shipId)) {
      throw fail("专线单号不能为空");
    }
    for (SpecialLine s : specialLines) {
      if (s.shipId.equals(shipId.trim())) {
        if (s.status.equals("zzf")) {
          throw fail("专线订单已取消");
        }
        if (s.status.equals("ycy")) {
          throw fail("专线订单已承运");
        }
        s.status = s.status.equals("zkd") ? "dcy" : "ycy";
        s.seq = next();
        return s.status;
      }
    }
    throw fail("专线订单不存在");
  }

  // ---- helpers ----

  private long next() {
    return ++seq;
  }

  private String hex(int bytes) {
    byte[] b = new byte[bytes];
    random.nextBytes(b);
    StringBuilder sb = new StringBuilder();
    for (byte x : b) {
      sb.append(String.format("%02x", x));
    }
    return sb.toString();
  }

  static boolean blank(String s) {
    return s == null || s.trim().isEmpty();
  }

  private static String nz(String s) {
    return s == null ? "" : s;
  }

  /** A field as text: strings and numbers as they are, other JSON as JSON text, absent/null as null. */
  static String str(JsonObject o, String key) {
    if (o == null) {
      return null;
    }
    JsonElement e = o.get(key);
    if (e == null || e.isJsonNull()) {
      return null;
    }
    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  private static BigDecimal number(String v, String msg) {
    try {
      return new BigDecimal(v.trim());
    } catch (NumberFormatException | NullPointerException e) {
      throw fail(msg);
    }
  }

  private static int intArg(String v, int def, String name) {
    if (blank(v)) {
      return def;
    }
    try {
      return new BigDecimal(v.trim()).intValueExact();
    } catch (NumberFormatException | ArithmeticException e) {
      throw fail("参数" + name + "格式不正确");
    }
  }

  private static int rows(String v) {
    int rows = intArg(v, DEFAULT_ROWS, "rows");
    return rows <= 0 ? DEFAULT_ROWS : rows;
  }

  private static <T> List<T> page(List<T> all, int page, int rows) {
    if (page < 1) {
      throw fail("页码必须从1开始");
    }
    long from = (long) (page - 1) * rows;
    if (from >= all.size()) {
      return new ArrayList<>();
    }
    return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + rows)));
  }

  static Map<String, Object> m(Object... kv) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) {
      map.put((String) kv[i], kv[i + 1]);
    }
    return map;
  }
}

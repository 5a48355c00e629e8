/*
 * Part of the stand-in for the game service's server, which cannot be had: the accounts and the
 * user operations that the SDK sends through the MSL agent (sign-in with an SSO token or a
 * password, login configuration, profile switch, access check, SSO token creation, logout). An
 * account has an owner and profiles (guid, name, kids flag, PIN, handle, language, access limits),
 * a login id and password, and the SSO tokens it issued; a profile switch gives the profile a gamer
 * access token, which the access check renews. Raw queries carry their arguments as string
 * literals in the query text, Apollo operations as variables; both are read as sent. Each device
 * (the MSL entity of the message) has a session: the profile it signed in to or switched to last,
 * which refresh, SSO token creation and logout act on; the message that begins it signs the profile in.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Accounts {
    public static final class Profile {
        public final Account account;
        public final String guid;
        public final String name;
        public final boolean kids;
        /** The profile's PIN; null when the profile is not locked. */
        public final String pin;
        public volatile String handle;
        /** Whether the profile's handle configuration requires it to choose a handle (while it has none). */
        public volatile boolean handleRequired;
        public volatile String language = "en";
        /** The access check's refusal (FORCE_LOGOUT, APP_UPDATE_REQUIRED, LOGOUT_SUGGESTED), or null. */
        public volatile String accessDenied;
        /** The access check's limit (NO_SLOTS_AVAILABLE, TOKENS_EXCEEDED, ONLINE_SLOTS_EXCEEDED), or null. */
        public volatile String accessLimit;
        /** The gamer access token the profile holds now, or null. */
        public volatile String gamerAccessToken;

        Profile(Account account, String guid, String name, boolean kids, String pin) {
            this.account = account;
            this.guid = guid;
            this.name = name;
            this.kids = kids;
            this.pin = pin;
        }
    }

    public static final class Account {
        public final String loginId;
        final String password;
        /** The owner's profile first. */
        public final List<Profile> profiles = new CopyOnWriteArrayList<>();

        Account(String loginId, String password) {
            this.loginId = loginId;
            this.password = password;
        }

        public Profile owner() {
            return profiles.get(0);
        }
    }

    private static final Pattern ALIAS = Pattern.compile("(\\w+)\\s*:\\s*renewedAccessToken");

    private final Supplier<String> device;
    private final Supplier<String> baseUrl;
    private final Consumer<String> signIn;
    private final AtomicLong ids = new AtomicLong();
    private final Map<String, Account> accountsByLoginId = new ConcurrentHashMap<>();
    private final Map<String, Profile> profilesByGuid = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsBySsoToken = new ConcurrentHashMap<>();
    private final Map<String, Profile> sessions = new ConcurrentHashMap<>();
    /** The login configuration: the flow key and the countries a login id may come from. */
    public volatile String flowKey = "standin-login";
    public final Map<String, String> countries = new ConcurrentHashMap<>(Map.of("US", "+1"));
    /** The play token that each access check sent, in order. */
    public final List<String> playTokensSent = new CopyOnWriteArrayList<>();

    Accounts(Supplier<String> device, Supplier<String> baseUrl, Consumer<String> signIn) {
        this.device = device;
        this.baseUrl = baseUrl;
        this.signIn = signIn;
    }

    /** A new account whose owner's profile has the name given. */
    public Account add(String loginId, String password, String ownerName) {
        Account account = new Account(loginId, password);
        accountsByLoginId.put(loginId, account);
        addProfile(account, ownerName, false, null);
        return account;
    }

    public Profile addProfile(Account account, String name, boolean kids, String pin) {
        Profile profile = new Profile(account, "guid-" + ids.incrementAndGet(), name, kids, pin);
        account.profiles.add(profile);
        profilesByGuid.put(profile.guid, profile);
        return profile;
    }

    /** A new SSO token that signs in to the account. */
    public String ssoToken(Account account) {
        String token = "sso-" + ids.incrementAndGet();
        accountsBySsoToken.put(token, account);
        return token;
    }

    public Profile profile(String guid) {
        return guid == null ? null : profilesByGuid.get(guid);
    }

    Collection<Profile> profiles() {
        return profilesByGuid.values();
    }

    /** The profile the device signed in to or switched to last, or null when signed out. */
    public Profile session(String device) {
        return sessions.get(Objects.toString(device, ""));
    }

    private Profile session() {
        return session(device.get());
    }

    private void begin(Profile profile) {
        sessions.put(Objects.toString(device.get(), ""), profile);
        signIn.accept(profile.guid);
    }

    String answerSsoLogin(JsonObject request) {
        Account account = accountsBySsoToken.get(request.getAsJsonObject("variables").get("ssoToken").getAsString());
        JsonObject outcome = new JsonObject();
        if (account == null) {
            outcome.addProperty("__typename", "NGPSSOLoginFailure");
            outcome.addProperty("cause", "TOKEN_INVALID");
            outcome.add("localizedString", text("This sign-in has expired."));
        } else {
            outcome.addProperty("__typename", "NGPSSOLoginSuccess");
            outcome.add("account", account(account));
            begin(account.owner());
        }
        return Slots.reply("ngpSSOLogin", outcome);
    }

    String answerLogin(JsonObject request) {
        String query = request.get("query").getAsString();
        Account account = accountsByLoginId.get(argument(query, "userLoginId"));
        JsonObject outcome = new JsonObject();
        if (account == null || !account.password.equals(argument(query, "password"))) {
            outcome.addProperty("__typename", "LoginFailure");
            outcome.addProperty("cause", account == null ? "INCORRECT_USER_LOGIN_ID" : "INCORRECT_PASSWORD");
        } else {
            outcome.addProperty("__typename", "LoginSuccess");
            outcome.add("account", account(account));
            begin(account.owner());
        }
        return Slots.reply("ngpLogin", outcome);
    }

    /** The login configuration query is sent without an operation name. */
    String answerLoginConfiguration(JsonObject request) {
        JsonObject input = new JsonObject();
        input.addProperty("minLength", 1);
        input.addProperty("maxLength", 128);
        input.addProperty("validationPattern", ".+");
        JsonObject recaptcha = new JsonObject();
        recaptcha.addProperty("siteKey", flowKey);
        recaptcha.addProperty("timeoutMs", 10000);
        JsonObject support = new JsonObject();
        support.addProperty("phoneNumber", countries.getOrDefault("US", "") + " 555 0100");
        JsonObject configuration = new JsonObject();
        configuration.addProperty("flowKey", flowKey);
        configuration.add("recaptchaConfiguration", recaptcha);
        configuration.add("userLoginId", input);
        configuration.add("password", input);
        configuration.add("customerSupport", support);
        JsonArray list = new JsonArray();
        countries.forEach((code, prefix) -> {
            JsonObject country = new JsonObject();
            country.addProperty("phoneCodePrefix", prefix);
            country.addProperty("code", code);
            country.add("name", text(code));
            list.add(country);
        });
        JsonObject reply = new JsonObject();
        reply.add("data", new JsonObject());
        reply.getAsJsonObject("data").add("ngpLoginConfiguration", configuration);
        reply.getAsJsonObject("data").add("countries", list);
        return reply.toString();
    }

    synchronized String answerProfileSwitch(JsonObject request) {
        JsonObject variables = request.getAsJsonObject("variables");
        Profile profile = profile(variables.get("profileGuid").getAsString());
        String pin = variables.get("profileAccessPin").getAsString();
        JsonObject outcome = new JsonObject();
        String reason = profile == null ? "CUSTOMER_NOT_FOUND"
                : profile.pin == null || profile.pin.equals(pin) ? null
                : pin.isEmpty() ? "PROFILE_ACCESS_PIN_NOT_SUPPLIED" : "PROFILE_ACCESS_PIN_INCORRECT";
        if (reason != null) {
            outcome.addProperty("__typename", "NGPProfileSwitchFailure");
            outcome.addProperty("reason", reason);
            outcome.add("localizedString", text("This profile can't be used."));
        } else {
            profile.gamerAccessToken = "gamer-token-" + ids.incrementAndGet();
            begin(profile);
            JsonObject token = new JsonObject();
            token.addProperty("token", profile.gamerAccessToken);
            JsonObject gamerProfile = new JsonObject();
            gamerProfile.addProperty("id", "gamer-" + profile.guid);
            gamerProfile.addProperty("loggingId", "logging-" + profile.guid);
            JsonObject authenticatedUser = new JsonObject();
            authenticatedUser.addProperty("id", "user-" + profile.account.owner().guid);
            outcome.addProperty("__typename", "NGPProfileSwitchSuccess");
            outcome.add("accessToken", token);
            outcome.add("ngpProfile", gamerProfile);
            outcome.add("ngpAuthenticatedUser", authenticatedUser);
        }
        return Slots.reply("ngpProfileSwitch", outcome);
    }

    /** Refuses or limits the profile whose gamer token is sent, else renews that token. */
    synchronized String answerCheckAccess(JsonObject request) {
        String query = request.get("query").getAsString();
        String token = argument(query, "gamerAccessToken");
        playTokensSent.add(argument(query, "ngpPlayToken"));
        Profile holder = null;
        for (Profile profile : profilesByGuid.values()) {
            if (token != null && token.equals(profile.gamerAccessToken)) {
                holder = profile;
            }
        }
        JsonObject outcome = new JsonObject();
        if (holder == null || holder.accessDenied != null) {
            outcome.addProperty("action", holder == null ? "FORCE_LOGOUT" : holder.accessDenied);
            outcome.add("localizedString", text("Access to games is not available."));
            return Slots.reply("ngpCheckAccess", outcome);
        }
        holder.gamerAccessToken = "gamer-token-" + ids.incrementAndGet();
        JsonObject renewed = new JsonObject();
        renewed.addProperty("token", holder.gamerAccessToken);
        Matcher alias = ALIAS.matcher(query);
        outcome.add(alias.find() ? alias.group(1) : "renewedAccessToken", renewed);
        JsonObject limits = new JsonObject();
        if (holder.accessLimit != null) {
            limits.addProperty("reason", holder.accessLimit);
            limits.add("localizedString", text("Too many devices are playing now."));
        } else {
            limits.addProperty("ngpToken", "play-token-" + ids.incrementAndGet());
        }
        outcome.add("limits", limits);
        return Slots.reply("ngpCheckAccess", outcome);
    }

    /** A new SSO token for the account the device is signed in to. */
    String answerCreateSsoToken(JsonObject request) {
        Profile profile = session();
        if (profile == null) {
            return notSignedIn();
        }
        JsonObject reply = new JsonObject();
        reply.add("data", new JsonObject());
        reply.getAsJsonObject("data").addProperty("createSSOToken", ssoToken(profile.account));
        return reply.toString();
    }

    /** The account the device is signed in to. */
    String answerRefreshAccount(JsonObject request) {
        Profile profile = session();
        return profile == null ? notSignedIn() : Slots.reply("account", account(profile.account));
    }

    /** Ends the device's session and the gamer access of its profile. */
    String answerLogout(JsonObject request) {
        Profile profile = sessions.remove(Objects.toString(device.get(), ""));
        JsonObject outcome = new JsonObject();
        if (profile == null) {
            outcome.addProperty("reason", "NOT_SIGNED_IN");
        } else {
            profile.gamerAccessToken = null;
            outcome.addProperty("message", "signed out");
        }
        return Slots.reply("ngpLogout", outcome);
    }

    private static String notSignedIn() {
        JsonObject error = new JsonObject();
        error.addProperty("message", "not signed in");
        JsonObject reply = new JsonObject();
        reply.add("errors", new JsonArray());
        reply.getAsJsonArray("errors").add(error);
        return reply.toString();
    }

    private JsonObject account(Account account) {
        JsonArray profiles = new JsonArray();
        for (Profile profile : account.profiles) {
            JsonObject avatar = new JsonObject();
            avatar.addProperty("url", baseUrl.get() + "/avatar/" + profile.guid + ".png");
            JsonObject handleConfiguration = new JsonObject();
            handleConfiguration.addProperty("__typename", "UPIHandleConfiguration");
            handleConfiguration.addProperty("handleMinLength", 3);
            handleConfiguration.addProperty("handleMaxLength", 16);
            handleConfiguration.addProperty("handlePattern", "[A-Za-z0-9_]+");
            handleConfiguration.addProperty("isHandleRequired", profile.handleRequired && profile.handle == null);
            JsonObject identityConfiguration = new JsonObject();
            identityConfiguration.addProperty("__typename", "UPIConfiguration");
            identityConfiguration.add("handleConfiguration", handleConfiguration);
            JsonObject item = new JsonObject();
            item.addProperty("__typename", "Profile");
            item.addProperty("guid", profile.guid);
            item.addProperty("userId", "user-" + profile.guid);
            item.addProperty("name", profile.name);
            item.addProperty("isAccountOwner", profile == account.owner());
            item.addProperty("isKids", profile.kids);
            item.addProperty("isPinLocked", profile.pin != null);
            item.addProperty("primaryLanguage", profile.language);
            item.add("avatar", avatar);
            if (profile.handle != null) {
                JsonObject handle = new JsonObject();
                handle.addProperty("fullHandle", profile.handle);
                item.add("publicIdentity", new JsonObject());
                item.getAsJsonObject("publicIdentity").add("handle", handle);
            }
            item.add("publicIdentityConfiguration", identityConfiguration);
            profiles.add(item);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("__typename", "Account");
        fields.addProperty("ownerGuid", account.owner().guid);
        fields.add("profiles", profiles);
        return fields;
    }

    private static JsonObject text(String value) {
        JsonObject text = new JsonObject();
        text.addProperty("__typename", "LocalizedString");
        text.addProperty("value", value);
        return text;
    }

    /** The string literal given to an argument in the query text, unescaped; null if absent. */
    private static String argument(String query, String name) {
        Matcher matcher = Pattern.compile(name + "\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(query);
        return matcher.find() ? matcher.group(1).replaceAll("\\\\(.)", "$1") : null;
    }
}

/*
 * Adapts one ZXing result to ML Kit's BarcodeSource so that ML Kit's Barcode can carry it. ZXing's
 * ResultParser parses the result once, in the constructor, and each typed getter returns null
 * unless the parsed result is of its kind.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the ML Kit barcode stand-in (see BarcodeScanning): one ZXing result seen through ML
 * Kit's BarcodeSource, so that ML Kit's real Barcode class carries it. ZXing's result parser
 * gives the typed value (Wi-Fi, URL, contact, e-mail, SMS, phone, event, geo, product).
 */
class ZxingBarcodeSource implements BarcodeSource {

    private final Result result;
    private final ParsedResult parsed;

    ZxingBarcodeSource(Result result) {
        this.result = result;
        this.parsed = ResultParser.parseResult(result);
    }

    @Override
    public int getFormat() {
        return BarcodeScanning.toMlKitFormat(result.getBarcodeFormat());
    }

    @Override
    public int getValueType() {
        switch (parsed.getType()) {
            case ADDRESSBOOK: return Barcode.TYPE_CONTACT_INFO;
            case EMAIL_ADDRESS: return Barcode.TYPE_EMAIL;
            case PRODUCT: return Barcode.TYPE_PRODUCT;
            case URI: return Barcode.TYPE_URL;
            case GEO: return Barcode.TYPE_GEO;
            case TEL: return Barcode.TYPE_PHONE;
            case SMS: return Barcode.TYPE_SMS;
            case CALENDAR: return Barcode.TYPE_CALENDAR_EVENT;
            case WIFI: return Barcode.TYPE_WIFI;
            case ISBN: return Barcode.TYPE_ISBN;
            default: return Barcode.TYPE_TEXT;
        }
    }

    @Override
    public Rect getBoundingBox() {
        Point[] points = getCornerPoints();
        if (points.length == 0) return null;
        Rect box = new Rect(points[0].x, points[0].y, points[0].x, points[0].y);
        for (Point p : points) box.union(p.x, p.y);
        return box;
    }

    @Override
    public Point[] getCornerPoints() {
        ResultPoint[] found = result.getResultPoints();
        if (found == null) return new Point[0];
        List<Point> points = new ArrayList<>();
        for (ResultPoint p : found) {
            if (p != null) points.add(new Point(Math.round(p.getX()), Math.round(p.getY())));
        }
        return points.toArray(new Point[0]);
    }

    @Override
    public String getRawValue() {
        return result.getText();
    }

    @Override
    public String getDisplayValue() {
        return parsed.getDisplayResult();
    }

    @Override
    public byte[] getRawBytes() {
        byte[] raw = result.getRawBytes();
        return raw != null ? raw : result.getText().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Barcode.WiFi getWifi() {
        if (!(parsed instanceof WifiParsedResult)) return null;
        WifiParsedResult w = (WifiParsedResult) parsed;
        String type = w.getNetworkEncryption() == null ? "" : w.getNetworkEncryption().toUpperCase();
        // Any encryption other than a WPA variant or WEP, including none given, becomes open.
        int encryption = type.startsWith("WPA") ? Barcode.WiFi.TYPE_WPA
                : type.equals("WEP") ? Barcode.WiFi.TYPE_WEP : Barcode.WiFi.TYPE_OPEN;
        return new Barcode.WiFi(w.getSsid(), w.getPassword(), encryption);
    }

    @Override
    public Barcode.UrlBookmark getUrl() {
        if (!(parsed instanceof URIParsedResult)) return null;
        URIParsedResult u = (URIParsedResult) parsed;
        return new Barcode.UrlBookmark(u.getTitle(), u.getURI());
    }

    @Override
    public Barcode.Email getEmail() {
        if (!(parsed instanceof EmailAddressParsedResult)) return null;
        EmailAddressParsedResult e = (EmailAddressParsedResult) parsed;
        return new Barcode.Email(Barcode.Email.TYPE_UNKNOWN, first(e.getTos()), e.getSubject(), e.getBody());
    }

    @Override
    public Barcode.Phone getPhone() {
        if (!(parsed instanceof TelParsedResult)) return null;
        return new Barcode.Phone(((TelParsedResult) parsed).getNumber(), Barcode.Phone.TYPE_UNKNOWN);
    }

    @Override
    public Barcode.Sms getSms() {
        if (!(parsed instanceof SMSParsedResult)) return null;
        SMSParsedResult s = (SMSParsedResult) parsed;
        return new Barcode.Sms(s.getBody(), first(s.getNumbers()));
    }

    @Override
    public Barcode.GeoPoint getGeoPoint() {
        if (!(parsed instanceof GeoParsedResult)) return null;
        GeoParsedResult g = (GeoParsedResult) parsed;
        return new Barcode.GeoPoint(g.getLatitude(), g.getLongitude());
    }

    @Override
    public Barcode.ContactInfo getContactInfo() {
        if (!(parsed instanceof AddressBookParsedResult)) return null;
        AddressBookParsedResult a = (AddressBookParsedResult) parsed;
        String name = first(a.getNames());
        // Only the first name string fills the formatted name; the name's parts stay null, and all
        // phone, e-mail and address types stay unknown.
        Barcode.PersonName personName = new Barcode.PersonName(name, null, null, null, null, null, null);
        List<Barcode.Phone> phones = new ArrayList<>();
        if (a.getPhoneNumbers() != null) {
            for (String n : a.getPhoneNumbers()) phones.add(new Barcode.Phone(n, Barcode.Phone.TYPE_UNKNOWN));
        }
        List<Barcode.Email> emails = new ArrayList<>();
        if (a.getEmails() != null) {
            for (String m : a.getEmails()) emails.add(new Barcode.Email(Barcode.Email.TYPE_UNKNOWN, m, null, null));
        }
        List<Barcode.Address> addresses = new ArrayList<>();
        if (a.getAddresses() != null) {
            for (String line : a.getAddresses()) addresses.add(new Barcode.Address(Barcode.Address.TYPE_UNKNOWN, new String[]{line}));
        }
        List<String> urls = a.getURLs() == null ? Collections.<String>emptyList() : java.util.Arrays.asList(a.getURLs());
        return new Barcode.ContactInfo(personName, a.getOrg(), a.getTitle(), phones, emails, urls, addresses);
    }

    @Override
    public Barcode.CalendarEvent getCalendarEvent() {
        if (!(parsed instanceof CalendarParsedResult)) return null;
        CalendarParsedResult c = (CalendarParsedResult) parsed;
        return new Barcode.CalendarEvent(c.getSummary(), c.getDescription(), c.getLocation(), c.getOrganizer(),
                null, dateTime(c.getStartTimestamp(), c.isStartAllDay(), rawLine("DTSTART")),
                dateTime(c.getEndTimestamp(), c.isEndAllDay(), rawLine("DTEND")));
    }

    @Override
    public Barcode.DriverLicense getDriverLicense() {
        // Driver licences are never parsed here, so this is always null, where ML Kit fills it for
        // licence PDF417 codes.
        return null;
    }

    /** The value of the code's own "KEY...:value" line, as ML Kit keeps it in a date's raw value. */
    private String rawLine(String key) {
        Matcher m = Pattern.compile("(?m)^" + key + "[^:\\r\\n]*:([^\\r\\n]*)").matcher(result.getText());
        return m.find() ? m.group(1).trim() : null;
    }

    private static Barcode.CalendarDateTime dateTime(long millis, boolean allDay, String rawValue) {
        if (millis < 0) return null;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // The UTC flag is always false, and the instant is read in the device's default zone.
        return new Barcode.CalendarDateTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH), allDay ? 0 : cal.get(Calendar.HOUR_OF_DAY),
                allDay ? 0 : cal.get(Calendar.MINUTE), allDay ? 0 : cal.get(Calendar.SECOND), false, rawValue);
    }

    private static String first(String[] values) {
        return values == null || values.length == 0 ? null : values[0];
    }
}

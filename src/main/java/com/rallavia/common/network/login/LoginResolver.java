/*
 * Parses a compiled xml resource into login server records by walking pull-parser events up to the
 * end of the document and turning each "server" start tag into one record, passing over every
 * other tag. A failure while parsing is logged, and the records read before it are still returned;
 * the parser is closed in every case. Each record cannot be changed after construction and prints
 * as its name, and isDemo recognises the record whose url equals the demo address.
 */
package com.rallavia.common.network.login;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads the login server list from an xml resource made of
 * {@code <server name="..." url="..." login="..." password="..."/>} entries, and pairs a shown
 * list with the listener told about the picked entry.
 */
public class LoginResolver {

    private static final String TAG = LoginResolver.class.getSimpleName();

    public OnItemClickListener listener;
    public List<CredentialsServerItem> items;

    public Collection<CredentialsServerItem> getServers(Context context, int xmlRes) {
        List<CredentialsServerItem> servers = new ArrayList<>();
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            // Each pass advances with next() until END_DOCUMENT; for example, a root tag holding
            // two server tags yields exactly two records.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "server".equals(parser.getName())) {
                    // With a null namespace, getAttributeValue returns null for an attribute that
                    // is absent, so any field of a record may be null.
                    servers.add(new CredentialsServerItem(parser.getAttributeValue(null, "name"),
                            parser.getAttributeValue(null, "url"),
                            parser.getAttributeValue(null, "login"),
                            parser.getAttributeValue(null, "password")));
                }
            }
        } catch (Exception e) {
            // Catching Exception covers both the XmlPullParserException and the IOException that
            // next() can throw, and the partial list is returned below.
            Log.e(TAG, "Cannot read the server list", e);
        } finally {
            // Runs whether parsing succeeded or failed, so the resource parser is always released.
            parser.close();
        }
        return servers;
    }

    public interface OnItemClickListener {
        void onItemClick(CredentialsServerItem item);
    }

    public static class CredentialsServerItem {
        public static final String DEMO_URL = "https://demo-android.example";

        private final String name;
        private final String serverUrl;
        private final String login;
        private final String password;

        public CredentialsServerItem(String name, String serverUrl, String login, String password) {
            this.name = name;
            this.serverUrl = serverUrl;
            this.login = login;
            this.password = password;
        }

        public static boolean isDemo(CredentialsServerItem item) {
            // Null-tolerant and case-insensitive: a null item or a null url gives false, and the
            // demo url in upper case still counts.
            return item != null && DEMO_URL.equalsIgnoreCase(item.serverUrl);
        }

        public String getLogin() {
            return login;
        }

        public String getPassword() {
            return password;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        @Override
        public String toString() {
            // Widgets that render an entry through toString, such as an ArrayAdapter row, show the
            // server's name.
            return name;
        }
    }
}

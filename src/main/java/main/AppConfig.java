package main;

public final class AppConfig {

    // Partner reference code from the JAD ("refcode"), sent with the top-up list request
    public static String getClientId() {
        return GameMidlet.refCode;
    }
}

// Stand-in for the app's API server: the catalogue it serves, read from catalogue.json beside this class.
package apiserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Scores, categories, composers with works and books, CDs with tracks, hot keys, ads, app version, existing accounts. */
public class Catalogue {
    public List<Category> categories;
    public List<Score> scores;
    public List<Composer> composers;
    public List<CdGroup> cd_groups;
    public List<Cd> cds;
    public List<String> hot_keys;
    public List<Ad> ads;
    public App app;
    public List<Patch> patches;
    public List<Account> accounts;

    public static class Category { public String id, name, abbreviation; }
    public static class Score {
        public String id, name, category, uploader, tag, time, pdf, audio, about;
        public int hits;
        public boolean choice;
        public List<String> pages;
    }
    public static class Composer {
        public String id, name, english_name, image, nationality, birthdate, deathdate, describe;
        public List<Work> works;
    }
    public static class Work {
        public String id, name, describe, summary;
        public int hits;
        public List<Book> books;
    }
    public static class Book {
        public String id, name, pdf;
        public int hits;
        public List<String> pages;
    }
    public static class CdGroup { public String key, name, color; }
    public static class Cd {
        public String id, name, group, performer, composer, image;
        public int hits;
        public List<Track> tracks;
    }
    public static class Track { public String id, name, file; }
    public static class Ad {
        public String id, image, score, color, start, end;
        public int seconds, closable;
    }
    public static class App {
        public int version_code;
        public String version_name, notes, file;
    }
    public static class Patch {
        public String id, version_name, file;
    }
    /** A user registered before the server started, with the candy records it holds. */
    public static class Account {
        public String phone, area_code, password, nickname, time;
        public List<CandyRecord> candy;
    }
    public static class CandyRecord {
        public String name, amount, time;
        public int code;
    }

    public static Catalogue load() {
        try (Reader r = new InputStreamReader(Catalogue.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Catalogue.class);
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.json not readable", e);
        }
    }

    public Category category(String id) {
        for (Category c : categories) if (c.id.equals(id)) return c;
        return null;
    }

    public Score score(String id) {
        for (Score s : scores) if (s.id.equals(id)) return s;
        return null;
    }

    public Composer composer(String id) {
        for (Composer c : composers) if (c.id.equals(id)) return c;
        return null;
    }

    /** The work with this id, and its composer at index 0 of the returned pair. */
    public Object[] work(String id) {
        for (Composer c : composers) for (Work w : c.works) if (w.id.equals(id)) return new Object[]{c, w};
        return null;
    }

    /** The book with this id, with its composer and work: {composer, work, book}. */
    public Object[] book(String id) {
        for (Composer c : composers)
            for (Work w : c.works)
                for (Book b : w.books) if (b.id.equals(id)) return new Object[]{c, w, b};
        return null;
    }

    public Cd cd(String id) {
        for (Cd c : cds) if (c.id.equals(id)) return c;
        return null;
    }

    public List<Cd> cdsOf(String group) {
        List<Cd> l = new ArrayList<>();
        for (Cd c : cds) if (c.group.equals(group)) l.add(c);
        return l;
    }
}

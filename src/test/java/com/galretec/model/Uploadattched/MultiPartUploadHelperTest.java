package com.galretec.model.Uploadattched;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galretec.ApiServerRule;
import com.galretec.Idle;
import com.galretec.ImageServer;
import com.galretec.constants.ApiConstants;
import com.galretec.interfaces.ServiceResponseListener;
import com.galretec.model.Path;
import com.google.gson.JsonParser;

import apiserver.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Multipart uploads to the API server stand-in, as the app's screens start them.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiPartUploadHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private final List<Object> outcome = new ArrayList<>();

    private final ServiceResponseListener listener = new ServiceResponseListener() {
        @Override
        public void successResponse(Object response) {
            outcome.add(response);
        }

        @Override
        public void failureResponse(String message) {
            outcome.add(message);
        }
    };

    @Rule
    public final ImageServer images = new ImageServer();

    /**
     * A noisy image, PNG or GIF by its name, well over the 1000 bytes below which an image is not
     * uploaded.
     */
    private File image(String name) throws Exception {
        BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 60; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        File file = folder.newFile(name);
        ImageIO.write(image, name.substring(name.lastIndexOf('.') + 1), file);
        return file;
    }

    private File file(String name, int size) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private static ArrayList<Path> paths(File... files) {
        ArrayList<Path> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(new Path(file.getAbsolutePath()));
        }
        return paths;
    }

    private static Map<String, String> request(String apiName) {
        Map<String, String> request = new LinkedHashMap<>();
        if (apiName != null) {
            request.put("api_name", apiName);
        }
        request.put("sch_id", "12");
        return request;
    }

    private Object upload(Object request, ArrayList<Path> files, int uploadType, String header, ArrayList<Path> videos,
                          String videoField) throws Exception {
        new MultiPartUploadHelper(listener, request, files, uploadType, header, videos, videoField).execute();
        Idle.until("the upload outcome", () -> !outcome.isEmpty());
        return outcome.get(0);
    }

    private List<String> partNames() {
        List<String> names = new ArrayList<>();
        for (ApiServer.Part part : api.server().uploads().get(0)) {
            names.add(part.fileName == null ? part.name : part.name + ":" + part.fileName);
        }
        return names;
    }

    @Test
    public void subFilesUploadReachesTheServer() throws Exception {
        Object response = upload(request("postNbAttachments"), paths(image("photo.png"), file("notes.txt", 20)),
                0, "", new ArrayList<Path>(), "");

        assertEquals("S", ((BaseResponseUpload) response).getResStat());
        assertEquals(Arrays.asList("data", "sub_files[]:photo.png", "sub_files[]:notes.txt"), partNames());
        String data = new String(api.server().uploads().get(0).get(0).body, "UTF-8");
        assertEquals("postNbAttachments", JsonParser.parseString(data).getAsJsonObject().get("api_name").getAsString());
    }

    @Test
    public void indexedFilesAndTheAttachmentField() throws Exception {
        Object response = upload(request("postNbAttachments"), paths(image("a.png"), image("b.png")),
                1, "photos", paths(file("clip.mp4", 20_000)), "vid_files");

        assertEquals("S", ((BaseResponseUpload) response).getResStat());
        assertEquals(Arrays.asList("data", "photos[0]:a.png", "photos[1]:b.png", "vid_files:clip.mp4"), partNames());
    }

    @Test
    public void missingFileFailsAndUploadsNothing() throws Exception {
        File gone = new File(folder.getRoot(), "gone.png");

        assertEquals("File not valid", upload(request("postNbAttachments"), paths(gone), 0, "", new ArrayList<Path>(), ""));
        assertEquals(Collections.emptyList(), api.server().uploads());
    }

    @Test
    public void errorAnswerGivesItsDescription() throws Exception {
        assertEquals("Missing api_name", upload(request(null), paths(file("notes.txt", 20)), 0, "", new ArrayList<Path>(), ""));
    }

    @Test
    public void filesOfUnknownTypeAreSentInBothFields() throws Exception {
        Object response = upload(request("postNbAttachments"), paths(file("notes.xyz", 2000)),
                1, "photos", paths(file("clip.xyz", 20_000)), "vid_files");

        assertEquals("S", ((BaseResponseUpload) response).getResStat());
        assertEquals(Arrays.asList("data", "photos[0]:notes.xyz", "vid_files:clip.xyz"), partNames());
    }

    @Test
    public void addressesAlreadyUploadedAreNotSentAgain() throws Exception {
        ArrayList<Path> files = paths(image("b.png"));
        files.add(0, new Path("https://files.example/a.png"));
        ArrayList<Path> videos = new ArrayList<>();
        videos.add(new Path("https://files.example/c.mp4"));

        Object response = upload(request("postNbAttachments"), files, 1, "photos", videos, "vid_files");

        assertEquals("S", ((BaseResponseUpload) response).getResStat());
        assertEquals(Arrays.asList("data", "photos[0]:b.png"), partNames());
    }

    @Test
    public void imageThatIsNotRecompressedIsSentAsItIs() throws Exception {
        File gif = image("drawing.gif");

        upload(request("postNbAttachments"), paths(gif), 0, "", new ArrayList<Path>(), "");

        assertArrayEquals(Files.readAllBytes(gif.toPath()), api.server().uploads().get(0).get(1).body);
    }

    @Test
    public void answerThatIsNoJsonIsAFailure() throws Exception {
        ApiConstants.UPLOAD_API_URL = images.url("/answer/2x2.png");

        assertEquals("Unknown error", upload(request("postNbAttachments"), paths(file("notes.txt", 20)), 0, "",
                new ArrayList<Path>(), ""));
    }
}

package com.ralneno.immofacile_tablet.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralneno.immofacile_tablet.util.picture.PictureRepository;
import com.ralneno.immofacile_tablet.util.picture.PictureRepositoryFactory;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureManagerTest {

    @Test
    public void deleteOutdatedKeepsTheNewestWithinTheLimit() throws Exception {
        PictureRepository repository = PictureRepositoryFactory.getGlobalRepository();
        for (int i = 0; i < 3; i++) {
            File file = new File(repository.getFolder(), i == 2 ? "product_12/2.jpg" : i + ".jpg");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[4096]);
            file.setLastModified(1000000L * (i + 1));
        }

        repository.setMaxRepoSize(-1L);
        PictureManager.productInstance().deleteOutdated();
        assertEquals(3 * 4096, repository.getRepoSize());

        repository.setMaxRepoSize(2 * 4096);
        PictureManager.productInstance().deleteOutdated();
        assertFalse(new File(repository.getFolder(), "0.jpg").exists());
        assertEquals(2 * 4096, repository.getRepoSize());
    }
}

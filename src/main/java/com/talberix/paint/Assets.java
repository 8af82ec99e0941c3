/*
 * Keeps shared static state (skin, game, localized strings, default font, atlas) and makes sure an
 * external "avatar" folder exists once the class loads. The font and the folder are set up during
 * class initialization through Gdx.files, so Assets must first be touched after libGDX is running.
 */
package com.talberix.paint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.talberix.avatar.LocalizedStrings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class Assets
{
    public static Skin      skin;
    public static PaintGame game;
    public static LocalizedStrings strings = LocalizedStrings.getInstance();
    public static BitmapFont font       = new BitmapFont(Gdx.files.internal("data/default.fnt"), false);

    static
    {
        final FileHandle avatarDir = getAvatarDirectory();
        if (!avatarDir.exists())
        {
            avatarDir.mkdirs();
        }
    }

    public static FileHandle getAvatarDirectory()
    {
        return Gdx.files.external("avatar");
    }

    public static FileHandle newAvatarFile(final String extension)
    {
        // The timestamp only goes down to seconds, so two calls in the same second with the same
        // extension return the same file handle.
        final String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        return Gdx.files.external("avatar" + File.separator + timeStamp + "." + extension);
    }

    public static TextureAtlas atlas;
}

package com.nortarix.popplayer.utils

import androidx.core.content.FileProvider

/**
 * 文件浏览提供者
 */
internal class FilePickerProvider : FileProvider()

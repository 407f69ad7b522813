#!/usr/bin/env python3
# Stand-in for a radio station's audio: writes tone.wav (a short tune of sine tones) and, with Debian's lame, tone.mp3 (CBR, no Xing tag, so that looped copies form one endless stream).
import math, os, struct, subprocess, sys, wave

HERE = os.path.dirname(os.path.abspath(__file__))
RATE = 44100
NOTES = [440.0, 494.0, 523.3, 587.3, 659.3, 587.3, 523.3, 494.0]  # a short up-and-down tune
NOTE_SECONDS = 0.75


def write_wav(path):
    frames = bytearray()
    for freq in NOTES:
        count = int(RATE * NOTE_SECONDS)
        for i in range(count):
            fade = min(1.0, i / 400.0, (count - i) / 400.0)
            frames += struct.pack("<h", int(12000 * fade * math.sin(2 * math.pi * freq * i / RATE)))
    with wave.open(path, "wb") as out:
        out.setnchannels(1)
        out.setsampwidth(2)
        out.setframerate(RATE)
        out.writeframes(bytes(frames))


if __name__ == "__main__":
    wav = os.path.join(HERE, "tone.wav")
    mp3 = os.path.join(HERE, "tone.mp3")
    write_wav(wav)
    # -t: no Xing/Info frame; CBR 64 kbit/s mono
    subprocess.run(["lame", "--quiet", "-t", "--cbr", "-b", "64", "-m", "m", wav, mp3], check=True)
    os.remove(wav)
    print(mp3, os.path.getsize(mp3), "bytes")

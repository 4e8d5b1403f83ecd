#!/bin/sh
# Starts the stand-in game with the mod in the game folder run/; it reads typed lines until the input ends.
set -e
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
mkdir -p run && cd run
exec java -Djava.system.class.loader=net.fabricmc.loader.impl.MixinClassLoader -Xshare:off \
    -cp ../target/classes:$(cat ../target/classpath.txt) net.minecraft.client.main.Main
